package com.brabelor.iap.util;

import java.util.HashMap;
import java.util.Map;

/** What the billing service reported about products: each product's details, by SKU. */
public class Inventory {

	private final Map<String, String> mSkuDetails = new HashMap<String, String>();

	/** The details (JSON text) the store gave for sku, or null when it gave none. */
	public String getSkuDetails(String sku) {
		return mSkuDetails.get(sku);
	}
}
