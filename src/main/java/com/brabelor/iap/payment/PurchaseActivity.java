/*
 * Runs one Play billing purchase through IabHelper. onCreate starts setup with the app key, and
 * onIabSetupFinished calls the protected hooks dealWithIabSetupSuccess or dealWithIabSetupFailure,
 * which are empty here so a subclass decides what follows. purchaseItem launches the flow, and its
 * result comes back through onActivityResult to onIabPurchaseFinished. The helper lives from
 * onCreate until onDestroy, and each step logs an analytics event.
 */
package com.brabelor.iap.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.util.IabHelper;
import com.brabelor.iap.util.IabResult;
import com.brabelor.iap.util.Inventory;
import com.brabelor.iap.util.Purchase;
import com.brabelor.mvp.analytics.AnalyticsHelper;

public class PurchaseActivity extends Activity implements IabHelper.OnIabPurchaseFinishedListener,
		IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener {

	private IabHelper billingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller sees a canceled result unless something sets another before finishing;
		// nothing in this class does.
		setResult(RESULT_CANCELED);

		billingHelper = new IabHelper(this,IAPDetails.strBase64);
		billingHelper.startSetup(this);

	}

	public void setAnalyticsData(String eventName)
	{
		AnalyticsHelper.getInstance(PurchaseActivity.this).TrackEvent(IAPDetails.PURCHASE_ACTIVITY, ""+eventName, ""+eventName, null);
	}

	@SuppressLint("LongLogTag")
	@Override
	public void onIabSetupFinished(IabResult result) {

		if (result.isSuccess()) {
			setAnalyticsData("IAP set up : "+result.toString());
			dealWithIabSetupSuccess();
		} else {
			setAnalyticsData("IAP set up Error : "+result.toString());
			dealWithIabSetupFailure();
		}

	}

	protected void dealWithIabSetupSuccess() {}

	protected void dealWithIabSetupFailure() {}

	protected void purchaseItem(final String productId) {

		try {
			// 123 is passed as the request code for the purchase screen. If a flow is already
			// running, the exception is only printed and no purchase starts.
			billingHelper.launchPurchaseFlow(this, productId, 123, this);
		} catch (IabHelper.IabAsyncInProgressException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded so the helper can match its request code and report through
		// onIabPurchaseFinished.
		billingHelper.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase info) {
		// A successful purchase of any SKU other than strProductCode falls through with no hook
		// call and leaves the activity open.
		if (result.isFailure()) {
			dealWithPurchaseFailed(result);
			setAnalyticsData("Purchase Failed");
		} else if (IAPDetails.strProductCode.equals(info.getSku())) {
			dealWithPurchaseSuccess(result, info);
			setAnalyticsData("Purchase Success : "+IAPDetails.strProductCode);
			finish();
		}

	}

	protected void dealWithPurchaseFailed(IabResult result)
	{
		setAnalyticsData("Error message: "+result.getMessage());
		setAnalyticsData("Error result: "+result);
		setAnalyticsData("Error code: "+result.getResponse());
	}

	protected void dealWithPurchaseSuccess(IabResult result, Purchase info) {

		setAnalyticsData("Item purchased: "+result);
		setAnalyticsData("Deal With Purchase Success : "+result);

	}

	@Override
	protected void onDestroy() {
		disposeBillingHelper();
		super.onDestroy();
	}

	/**
	 * Clears the field even when dispose throws, so the field never points at a disposed helper.
	 */
	private void disposeBillingHelper() {
		if (billingHelper != null) {
			try {
				billingHelper.dispose();
			} catch (IabHelper.IabAsyncInProgressException e) {
				e.printStackTrace();
			}
		}
		billingHelper = null;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		setAnalyticsData("Query Inventory Finished" + result.getResponse());
		setAnalyticsData("Query Inventory Finished" + inventory.getSkuDetails(""));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onStart() {
	    super.onStart();
	    AnalyticsHelper.getInstance(PurchaseActivity.this).onStart(IAPDetails.ANALYTICS_ID, ""+IAPDetails.PURCHASE_ACTIVITY+" Started");
	}

	@Override
	public void onStop() {
		AnalyticsHelper.getInstance(PurchaseActivity.this).onStop(""+IAPDetails.PURCHASE_ACTIVITY+" Stopped");
		super.onStop();
	}
}
