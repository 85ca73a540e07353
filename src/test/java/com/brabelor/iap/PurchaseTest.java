package com.brabelor.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.AppPreferenceManager;
import com.brabelor.iap.payment.InAppMain;
import com.brabelor.iap.payment.PurchaseMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	private Activity host;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void purchaseScreenReportsBillingUnavailableAndProductStaysUnpaid() {
		new InAppMain(host).askForPurchase(IAPDetails.strProductCode);
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(PurchaseMainActivity.class.getName(), started.getComponent().getClassName());

		PurchaseMainActivity screen = Robolectric.buildActivity(PurchaseMainActivity.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(IAPDetails.UNABLE_TO_PURCHASE, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(screen.isFinishing());
		assertFalse(new InAppMain(host).checkIAPDone(IAPDetails.strProductCode));
	}

	@Test
	public void purchasedProductShowsDoneDialogInsteadOfPurchaseScreen() {
		// The record PurchaseMainActivity writes after a real purchase result.
		new AppPreferenceManager(host).setPurchaseStatus(IAPDetails.strProductCode);

		new InAppMain(host).askForPurchase(IAPDetails.strProductCode);
		assertNull(shadowOf(host).getNextStartedActivity());
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(done.isShowing());
		done.findViewById(R.id.iap_tv_ok).performClick();
		assertFalse(done.isShowing());
	}
}
