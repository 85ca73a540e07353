package com.brabelor.iap.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Talks to Google Play's in-app billing service (API version 3) for one screen: binds it and
 * asks whether billing is supported (startSetup), starts the purchase of a product
 * (launchPurchaseFlow) and reads the purchase result the screen receives
 * (handleActivityResult). A purchase counts only when its purchase data carries a valid
 * signature made with the app's key (the base64 public key from the Play console).
 */
public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	// The helper's own failures.
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_NOT_SET_UP = -1005;

	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";
	private static final String RESPONSE_CODE = "RESPONSE_CODE";
	private static final String BUY_INTENT = "BUY_INTENT";
	private static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	private static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	/** Thrown when a purchase flow is still waiting for its result. */
	public static class IabAsyncInProgressException extends Exception {
		public IabAsyncInProgressException(String message) {
			super(message);
		}
	}

	private final Context mContext;
	private final String mBase64PublicKey;
	private ServiceConnection mServiceConn;
	private IInAppBillingService mService;
	private boolean mSetupDone;
	private boolean mDisposed;

	private int mPurchaseRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context context, String base64PublicKey) {
		mContext = context.getApplicationContext();
		mBase64PublicKey = base64PublicKey;
	}

	/** Binds the billing service; the listener hears whether in-app billing can be used. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				if (mDisposed) {
					return;
				}
				mService = IInAppBillingService.Stub.asInterface(binder);
				int response;
				try {
					response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(),
							ITEM_TYPE_INAPP);
				} catch (RemoteException e) {
					response = IABHELPER_REMOTE_EXCEPTION;
				}
				mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
				listener.onIabSetupFinished(new IabResult(response,
						mSetupDone ? "Setup successful" : "In-app billing not supported"));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
				mSetupDone = false;
			}
		};

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		boolean bound;
		try {
			bound = mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			bound = false;
		}
		if (!bound) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device"));
		}
	}

	/**
	 * Asks the billing service to buy sku and starts its purchase screen from act, which passes
	 * the result it gets for requestCode on to handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
		if (mPurchaseListener != null) {
			throw new IabAsyncInProgressException("A purchase is already in progress");
		}
		if (!mSetupDone || mService == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_NOT_SET_UP, "Unable to buy item"), null);
			return;
		}
		try {
			Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku,
					ITEM_TYPE_INAPP, "");
			int response = getResponseCode(buyIntentBundle);
			PendingIntent pendingIntent = buyIntentBundle.getParcelable(BUY_INTENT);
			if (response != BILLING_RESPONSE_RESULT_OK || pendingIntent == null) {
				listener.onIabPurchaseFinished(new IabResult(
						response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_BAD_RESPONSE,
						"Unable to buy item"), null);
				return;
			}
			mPurchaseRequestCode = requestCode;
			mPurchaseListener = listener;
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(),
					0, 0, 0);
		} catch (RemoteException e) {
			mPurchaseListener = null;
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Unable to buy item"),
					null);
		} catch (IntentSender.SendIntentException e) {
			mPurchaseListener = null;
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Unable to buy item"),
					null);
		}
	}

	/**
	 * Reads the result of the purchase screen. Returns false when the result is not the one a
	 * purchase flow is waiting for.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (mPurchaseListener == null || requestCode != mPurchaseRequestCode) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;

		if (data == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "No purchase result"), null);
			return true;
		}
		int response = getResponseCode(data.getExtras());
		if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(
					response != BILLING_RESPONSE_RESULT_OK ? response : BILLING_RESPONSE_RESULT_USER_CANCELED,
					"Purchase not completed"), null);
			return true;
		}

		String purchaseData = data.getStringExtra(INAPP_PURCHASE_DATA);
		String signature = data.getStringExtra(INAPP_DATA_SIGNATURE);
		if (purchaseData == null || signature == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "No purchase data"), null);
			return true;
		}
		if (!verifySignature(purchaseData, signature)) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED,
					"Signature verification failed"), null);
			return true;
		}
		Purchase purchase;
		try {
			purchase = new Purchase(purchaseData);
		} catch (JSONException e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Unreadable purchase data"),
					null);
			return true;
		}
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful"),
				purchase);
		return true;
	}

	/**
	 * Unbinds the billing service; the helper is not used afterwards. If a purchase flow was still
	 * waiting for its result, that result is dropped and IabAsyncInProgressException says so.
	 */
	public void dispose() throws IabAsyncInProgressException {
		boolean purchasePending = mPurchaseListener != null;
		mDisposed = true;
		mSetupDone = false;
		mPurchaseListener = null;
		mService = null;
		if (mServiceConn != null) {
			try {
				mContext.unbindService(mServiceConn);
			} catch (IllegalArgumentException e) {
				// never bound
			}
			mServiceConn = null;
		}
		if (purchasePending) {
			throw new IabAsyncInProgressException("Disposed while a purchase was in progress");
		}
	}

	/** The response code of an answer; the service leaves it out when the answer is OK. */
	private static int getResponseCode(Bundle bundle) {
		Object code = bundle == null ? null : bundle.get(RESPONSE_CODE);
		if (code == null) {
			return BILLING_RESPONSE_RESULT_OK;
		}
		if (code instanceof Integer) {
			return (Integer) code;
		}
		if (code instanceof Long) {
			return ((Long) code).intValue();
		}
		return IABHELPER_BAD_RESPONSE;
	}

	/** Whether signature (base64) is the SHA1withRSA signature of purchaseData by the app's key. */
	private boolean verifySignature(String purchaseData, String signature) {
		if (mBase64PublicKey == null) {
			return false;
		}
		try {
			byte[] keyBytes = Base64.decode(mBase64PublicKey, Base64.DEFAULT);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			verifier.update(purchaseData.getBytes(Charset.forName("UTF-8")));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (GeneralSecurityException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
