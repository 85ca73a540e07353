/*
 * Buys IAPDetails.strProductCode as soon as billing setup succeeds, and records the purchase flag
 * through AppPreferenceManager. A setup failure shows an error dialog that closes the screen. A
 * failed purchase whose message contains the already-owned text leads to a restore prompt and then
 * a success dialog that saves the flag; any other failure just finishes. None of the dialogs can
 * be cancelled, so each ends only through its buttons.
 */
package com.brabelor.iap.payment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.util.IabResult;
import com.brabelor.iap.util.Purchase;

public class PurchaseMainActivity extends PurchaseActivity{

	AppPreferenceManager prefManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefManager = new AppPreferenceManager(this);
	}

	@Override
	protected void dealWithIabSetupFailure() {
		// The dialog title is the app's label, taken from the label resource in the application
		// info.
		showSettingsDialog(""+getResources().getString(getApplicationContext().getApplicationInfo().labelRes),IAPDetails.UNABLE_TO_PURCHASE);
	}

	public void showSettingsDialog(String title,String message)
	{
		ContextThemeWrapper ctw = new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Dialog);
		AlertDialog alertDialog = new AlertDialog.Builder(ctw).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setCancelable(false);
		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, IAPDetails.OK, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		alertDialog.show();
	}

	@Override
	protected void dealWithIabSetupSuccess() {
		// Starts the purchase as soon as setup succeeds, with no further step from the user.
		purchaseItem(IAPDetails.strProductCode);
	}


	@Override
	protected void dealWithPurchaseSuccess(IabResult result, Purchase info) {
		super.dealWithPurchaseSuccess(result, info);
		// The flag is saved under strProductCode, the same key showSuccessDialog writes.
		// InAppMain.checkIAPDone therefore reports done only when it is asked with that code.
		prefManager.setPurchaseStatus(""+IAPDetails.strProductCode);
		setAnalyticsData(IAPDetails.DEAL_PURCHASE+IAPDetails.strProductCode);
		finish();
	}

	@Override
	protected void dealWithPurchaseFailed(IabResult result) {
		super.dealWithPurchaseFailed(result);

		// Matches by substring, and the match includes the trailing space in PURCHASE_MESSAGE. A
		// message containing "Item Already Owned " goes to the restore prompt; any other failure
		// closes the screen.
		if(result.getMessage().contains(IAPDetails.PURCHASE_MESSAGE))
		{
			showPurchasedRestoreDialog("", IAPDetails.ALREADY_PURCHASE);
		}
		else
		{
			finish();
		}
	}

	public void showPurchasedRestoreDialog(String title,String message)
	{
		ContextThemeWrapper ctw = new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Dialog);
		AlertDialog alertDialog = new AlertDialog.Builder(ctw).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setCancelable(false);
		// OK opens the success dialog before dismissing this one. The flag is saved only later,
		// when that dialog's OK is pressed.
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showSuccessDialog(""+getResources().getString(getApplicationContext().getApplicationInfo().labelRes),IAPDetails.RESTORE_PURCHASE,PurchaseMainActivity.this);
				dialog.dismiss();
			}
		});

		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, IAPDetails.CANCEL, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		alertDialog.show();
	}

	public void showSuccessDialog(String title,String message,Context context)
	{
		ContextThemeWrapper ctw = new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Dialog);
		AlertDialog alertDialog = new AlertDialog.Builder(ctw).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setCancelable(false);
		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, IAPDetails.OK, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Marks the product as owned without another billing call, relying on the earlier
				// already-owned failure message, then closes the screen.
				new AppPreferenceManager(context).setPurchaseStatus(IAPDetails.strProductCode);
				dialog.dismiss();
				finish();
			}
		});
		alertDialog.show();
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
