package com.brabelor.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.R;
import com.brabelor.AppStartTest;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.code.activities.splash.activity.SplashActivity;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.AppPreferenceManager;
import com.brabelor.iap.payment.InAppMain;
import com.brabelor.iap.payment.PurchaseMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.brabelor.screens.HomeScreensTest.loadShippedContent;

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

	/** The main screen as the category grid opens it on its first category. */
	private static BaseActivity openMainScreen() {
		CategoryActivity grid = Robolectric.setupActivity(CategoryActivity.class);
		grid.onCategoryClicked(0);
		BaseActivity base = Robolectric.buildActivity(BaseActivity.class,
				shadowOf(grid).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return base;
	}

	private static boolean offersAdsFree(BaseActivity base) {
		for (HomeItemCls item : base.alHomeItems) {
			if ("Ads Free".equals(item.getStrTitleText())) return true;
		}
		return false;
	}

	@Test
	public void aPurchasedProductIsNoLongerOfferedAndItsAdsAreNotLoaded() {
		Application app = RuntimeEnvironment.getApplication();
		loadShippedContent(app);
		BaseActivity unpaid = openMainScreen();
		assertTrue(offersAdsFree(unpaid));
		assertEquals(1, ((LinearLayout) unpaid.findViewById(R.id.ll_banner_ad_base)).getChildCount());

		new AppPreferenceManager(app).setPurchaseStatus(IAPDetails.strProductCode);
		BaseActivity paid = openMainScreen();
		assertFalse(offersAdsFree(paid));
		assertEquals(0, ((LinearLayout) paid.findViewById(R.id.ll_banner_ad_base)).getChildCount());
	}

	@Test
	public void theSplashRestoreFindsNothingOwned() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AppStartTest.nextScreen(splash);
		assertTrue(IAPDetails.bIAP);
		assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
		assertFalse(new InAppMain(splash).checkIAPDone(IAPDetails.strProductCode));
	}
}
