package com.brabelor.iap.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it in a purchase result: its purchase data (JSON),
 * whose signature IabHelper has checked before building it.
 */
public class Purchase {

	private final String mSku;

	Purchase(String purchaseData) throws JSONException {
		mSku = new JSONObject(purchaseData).getString("productId");
	}

	/** The product id (SKU) that was bought. */
	public String getSku() {
		return mSku;
	}
}
