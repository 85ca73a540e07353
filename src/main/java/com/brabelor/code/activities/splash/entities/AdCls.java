package com.brabelor.code.activities.splash.entities;

import com.google.gson.annotations.SerializedName;

/**
 * One ad block of the config (AdMobAppId, AdMobBanner, AdMobInterstitial, AdMobNativeLarge,
 * AdMobNativeList, CampaignAd): its id, its active flag as text ("true"/"false") and its time.
 */
public class AdCls {

	@SerializedName("Id")
	private String id;

	@SerializedName("isActive")
	private String isActive;

	@SerializedName("Time")
	private int iTime;

	public String getId() {
		return id;
	}

	public String getIsActive() {
		return isActive;
	}

	public int getiTime() {
		return iTime;
	}
}
