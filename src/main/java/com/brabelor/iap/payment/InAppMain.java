/*
 * An activity uses this class to gate a paid product. askForPurchase reads the stored flag through
 * AppPreferenceManager, then either opens PurchaseMainActivity with the id as an extra or shows a
 * dialog saying the product is already owned. Each step also sends an analytics event under the
 * purchase activity category.
 */
package com.brabelor.iap.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brabelor.iap.R;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.mvp.analytics.AnalyticsHelper;

public class InAppMain {


	public Activity activity;
	public AppPreferenceManager prefManager;
	
	public InAppMain(Activity actv) {
		activity=actv;
		prefManager=new AppPreferenceManager(actv);
	}
	
	
	public void setAnalyticsData(String eventName)
	{
		AnalyticsHelper.getInstance(activity).TrackEvent(IAPDetails.PURCHASE_ACTIVITY, ""+eventName, ""+eventName, null);
	}
	
	
	/**
	 * Logs an event first, then checks the flag; checkIAPDone logs a second event of its own.
	 */
	public void askForPurchase(String id)
	{
		setAnalyticsData("Ask For Purchase");
		if(!checkIAPDone(id))
		{
			Intent intent=new Intent(activity, PurchaseMainActivity.class);
			intent.putExtra(IAPDetails.PURCHASE_ID, ""+id);
			activity.startActivity(intent);
		}
		else
		{
			setAnalyticsData("Product Already Purchased");
			showAlreadyPurchasedDialog();
		}

	}
	
	private Dialog alreadyPurchasedDialog;
	
	/**
	 * Back presses and outside touches are disabled, so the dialog closes only through its OK
	 * view.
	 */
	private void showAlreadyPurchasedDialog()
	{
		alreadyPurchasedDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		alreadyPurchasedDialog.setContentView(R.layout.custom_iap_done);
		alreadyPurchasedDialog.setCancelable(false);
		alreadyPurchasedDialog.setCanceledOnTouchOutside(false);
		alreadyPurchasedDialog.show();
		alreadyPurchasedDialog.findViewById(R.id.iap_tv_ok).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alreadyPurchasedDialog.dismiss();
			}
		});
	}

	/**
	 * Compares with PURCHASE_DONE while ignoring case, so only a key written by setPurchaseStatus
	 * counts as done.
	 */
	public boolean checkIAPDone(String id)
	{
		boolean bflag=false;
		
		String string = prefManager.getPurchaseStatus(id);
		if(string.equalsIgnoreCase(IAPDetails.PURCHASE_DONE))
		{
			setAnalyticsData("in app is done for:"+id);
			bflag=true;
		}
		else
		{
			setAnalyticsData("in app is not done for:"+id);
		}

		return bflag;
	}
	
}
