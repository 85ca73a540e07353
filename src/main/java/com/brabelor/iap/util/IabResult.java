package com.brabelor.iap.util;

/**
 * The outcome of an in-app billing operation: the billing response code (0 is success; the
 * helper's own failures are negative, see IabHelper) and a message that says what happened.
 */
public class IabResult {

	private final int mResponse;
	private final String mMessage;

	/**
	 * The message is never null: it always carries the description of the response code followed
	 * by " (response N)", after the caller's message if one is given. PurchaseMainActivity looks
	 * for IAPDetails.PURCHASE_MESSAGE ("Item Already Owned ") in it, so response 7 reads
	 * "... Item Already Owned (response 7)".
	 */
	public IabResult(int response, String message) {
		mResponse = response;
		String description = describe(response) + " (response " + response + ")";
		if (message == null || message.trim().length() == 0) {
			mMessage = description;
		} else {
			mMessage = message + ": " + description;
		}
	}

	public int getResponse() {
		return mResponse;
	}

	public String getMessage() {
		return mMessage;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage;
	}

	private static String describe(int response) {
		switch (response) {
		case IabHelper.BILLING_RESPONSE_RESULT_OK:
			return "OK";
		case IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED:
			return "User Canceled";
		case 2:
			return "Service Unavailable";
		case IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
			return "Billing Unavailable";
		case 4:
			return "Item Unavailable";
		case 5:
			return "Developer Error";
		case 6:
			return "Error";
		case 7:
			return "Item Already Owned";
		case 8:
			return "Item Not Owned";
		case IabHelper.IABHELPER_REMOTE_EXCEPTION:
			return "Remote Exception";
		case IabHelper.IABHELPER_BAD_RESPONSE:
			return "Bad Response";
		case IabHelper.IABHELPER_VERIFICATION_FAILED:
			return "Purchase Verification Failed";
		case IabHelper.IABHELPER_SEND_INTENT_FAILED:
			return "Send Intent Failed";
		case IabHelper.IABHELPER_NOT_SET_UP:
			return "Billing Not Set Up";
		default:
			return "Unknown Response";
		}
	}
}
