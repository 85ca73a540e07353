/*
 * Top-level Gson model of one JSON response that bundles audio tracks, videos, wallpapers, lyrics,
 * categories, other apps, ad unit settings, version and update data, in-app purchase details, app
 * settings and supported languages. Each field maps to the JSON key named in its annotation, and a
 * missing key leaves the field null, or 0 for iVersion. The class holds no logic and is not
 * Parcelable, so only nested entries such as AndroidVersion, AppSetting and AudioModelClass can go
 * through a Parcel on their own. Getters return the stored objects and lists themselves, so
 * changes made through them show up in this container.
 */
package com.brabelor.code.activities.splash.entities;

import com.google.gson.annotations.SerializedName;
import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.automation.entities.network.Language;
import com.brabelor.automation.entities.network.Lyrics;
import com.brabelor.automation.entities.network.MoreAppsCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.entities.network.WallpapersCls;

import java.util.ArrayList;

public class AudioContainer {

	/**
	 * List of tracks from the "Audio" key. Each track may carry its own nested caller-tune list.
	 */
	@SerializedName("Audio")
	private ArrayList<AudioModelClass> alAudio;

	@SerializedName("Moreapps")
	private ArrayList<MoreAppsCls> alMoreApps;

	/**
	 * Version numbers and names; see AndroidVersion.
	 */
	@SerializedName("Android")
	private AndroidVersion androidVersion;

	/**
	 * All ad settings share the AdCls type and differ only by the JSON key they are read from.
	 */
	@SerializedName("AdMobBanner")
	private AdCls admobBanner;

	@SerializedName("AdMobInterstitial")
	private AdCls adMobInterstitial;

	@SerializedName("AdMobNativeLarge")
	private AdCls admobNative;

	/**
	 * Videos, wallpapers, lyrics, languages and categories use model types from a separate network
	 * package.
	 */
	@SerializedName("Videos")
	private ArrayList<VideoCls> alVideo;

	@SerializedName("Wallpapers")
	private ArrayList<WallpapersCls> alWallpapers;

	/**
	 * The category and sub-category lists share one element type and differ only by their JSON
	 * key.
	 */
	@SerializedName("Category")
	private ArrayList<CategoryModelClass> alCategories;

	@SerializedName("SubCategory")
	private ArrayList<CategoryModelClass> alSubCategories;

	/**
	 * Plain int read from "Version". It stays 0 when the key is missing.
	 */
	@SerializedName("Version")
	private int iVersion;

	@SerializedName("UpdateMessage")
	private UpdateMessage updateMessage;

	/**
	 * Another AdCls, read from "AdMobAppId" rather than from a unit key.
	 */
	@SerializedName("AdMobAppId")
	private AdCls admobApp;

	@SerializedName("AdMobNativeList")
	private AdCls adMobListNative;

	/**
	 * Purchase details; see InAppPurchase. This is null when the JSON has no "InAppPurchase" key.
	 */
	@SerializedName("InAppPurchase")
	private InAppPurchase inAppPurchase;

	@SerializedName("CampaignAd")
	private AdCls campaignAd;

	/**
	 * Nested settings object, which is null when the JSON has no "AppSetting" key.
	 */
	@SerializedName("AppSetting")
	private AppSetting appSetting;

	/**
	 * Read from "AppType" as a String, so it keeps whatever text the JSON sends, or null when the
	 * key is absent.
	 */
	@SerializedName("AppType")
	private String iAppCategory;

	@SerializedName("Lyrics")
	private ArrayList<Lyrics> alLyrics;

	/**
	 * Kept as plain text, with no parsing or checking done here.
	 */
	@SerializedName("PrivacyUrl")
	private String strPrivacyUrl;

	/**
	 * Supported languages from "AppLanguages". This is null, not empty, when the key is missing.
	 */
	@SerializedName("AppLanguages")
	private ArrayList<Language> alLanguages;

	public ArrayList<Lyrics> getAlLyrics() {
		return alLyrics;
	}

	public void setAlLyrics(ArrayList<Lyrics> alLyrics) {
		this.alLyrics = alLyrics;
	}

	public int getiVersion() {
		return iVersion;
	}

	public void setiVersion(int iVersion) {
		this.iVersion = iVersion;
	}
	public AppSetting getAppSetting() {
		return appSetting;
	}

	public void setAppSetting(AppSetting appSetting) {
		this.appSetting = appSetting;
	}
	public String getiAppCategory() {
		return iAppCategory;
	}

	public void setiAppCategory(String iAppCategory) {
		this.iAppCategory = iAppCategory;
	}

	public String getStrPrivacyUrl() {
		return strPrivacyUrl;
	}

	public void setStrPrivacyUrl(String strPrivacyUrl) {
		this.strPrivacyUrl = strPrivacyUrl;
	}

	public AdCls getAdmobBanner() {
		return admobBanner;
	}

	public void setAdmobBanner(AdCls admobBanner) {
		this.admobBanner = admobBanner;
	}

	public AdCls getAdMobInterstitial() {
		return adMobInterstitial;
	}

	public void setAdMobInterstitial(AdCls adMobInterstitial) {
		this.adMobInterstitial = adMobInterstitial;
	}

	public AdCls getAdmobNative() {
		return admobNative;
	}

	public void setAdmobNative(AdCls admobNative) {
		this.admobNative = admobNative;
	}

	public AndroidVersion getAndroidVersion() {
		return androidVersion;
	}

	public void setAndroidVersion(AndroidVersion androidVersion) {
		this.androidVersion = androidVersion;
	}

	public ArrayList<MoreAppsCls> getAlMoreApps() {
		return alMoreApps;
	}

	public void setAlMoreApps(ArrayList<MoreAppsCls> alMoreApps) {
		this.alMoreApps = alMoreApps;
	}

	public ArrayList<AudioModelClass> getAlAudio() {
		return alAudio;
	}

	public void setAlAudio(ArrayList<AudioModelClass> alAudio) {
		this.alAudio = alAudio;
	}

	public ArrayList<VideoCls> getAlVideo() {
		return alVideo;
	}

	public void setAlVideo(ArrayList<VideoCls> alVideo) {
		this.alVideo = alVideo;
	}

	public ArrayList<WallpapersCls> getAlWallpapers() {
		return alWallpapers;
	}

	public void setAlWallpapers(ArrayList<WallpapersCls> alWallpapers) {
		this.alWallpapers = alWallpapers;
	}

	public ArrayList<CategoryModelClass> getAlCategories() {
		return alCategories;
	}

	public void setAlCategories(ArrayList<CategoryModelClass> alCategories) {
		this.alCategories = alCategories;
	}

	public ArrayList<CategoryModelClass> getAlSubCategories() {
		return alSubCategories;
	}

	public void setAlSubCategories(ArrayList<CategoryModelClass> alSubCategories) {
		this.alSubCategories = alSubCategories;
	}

	public UpdateMessage getUpdateMessage() {
		return updateMessage;
	}

	public void setUpdateMessage(UpdateMessage updateMessage) {
		this.updateMessage = updateMessage;
	}

	public AdCls getAdmobApp() {
		return admobApp;
	}

	public void setAdmobApp(AdCls admobApp) {
		this.admobApp = admobApp;
	}

	public AdCls getAdMobListNative() {
		return adMobListNative;
	}

	public void setAdMobListNative(AdCls adMobListNative) {
		this.adMobListNative = adMobListNative;
	}

	public AdCls getCampaignAd() {
		return campaignAd;
	}

	public void setCampaignAd(AdCls campaignAd) {
		this.campaignAd = campaignAd;
	}

	public InAppPurchase getInAppPurchase() {
		return inAppPurchase;
	}

	public void setInAppPurchase(InAppPurchase inAppPurchase) {
		this.inAppPurchase = inAppPurchase;
	}

	public ArrayList<Language> getAlLanguages() {
		return alLanguages;
	}

	public void setAlLanguages(ArrayList<Language> alLanguages) {
		this.alLanguages = alLanguages;
	}
}
