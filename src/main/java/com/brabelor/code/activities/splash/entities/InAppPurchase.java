/*
 * Holds in-app purchase details that Gson reads from the "InAppPurchase" JSON object: a purchase
 * id, a base key and an active flag.
 */
package com.brabelor.code.activities.splash.entities;

import com.google.gson.annotations.SerializedName;

public class InAppPurchase {

	@SerializedName("PurchaseId")
	private String strPurchaseId;

	@SerializedName("BaseKey")
	private String strBaseKey;

	/**
	 * Stored as a String, not a boolean, so it holds the JSON text exactly as sent, or null when
	 * the key is absent.
	 */
	@SerializedName("isActive")
	private String strActive;

	public String getStrPurchaseId() {
		return strPurchaseId;
	}

	public void setStrPurchaseId(String strPurchaseId) {
		this.strPurchaseId = strPurchaseId;
	}

	public String getStrBaseKey() {
		return strBaseKey;
	}

	public void setStrBaseKey(String strBaseKey) {
		this.strBaseKey = strBaseKey;
	}

	public String getStrActive() {
		return strActive;
	}

	public void setStrActive(String strActive) {
		this.strActive = strActive;
	}
}
