/*
 * Describes one item: its title, background and icon resource ids, feature flags, optional audio,
 * video and wallpaper lists, tab settings and the Activity and Fragment classes attached to it.
 * Callers fill it through setters, and the Parcel path writes every field and restores each one
 * through those same setters. Booleans travel as boxed values via writeValue and readValue, ints
 * and Strings use their typed calls, and the two Class references go through writeSerializable.
 * Because a Parcel is read by position, readFromParcel must mirror writeToParcel call for call.
 */
package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeItemCls implements Parcelable, Serializable {
	private String strTitleText;
	/**
	 * Resource ids start at 0, which is what the Parcel carries when no setter has been called.
	 */
	private int imgvwBkgResID = 0, imgvwIconResID = 0;
	private boolean Share_App_Required = false, isCallerTune = false;
	private boolean Setting_Required = false, More_Apps_Required = false, bInAppRequired = false;
	private String moreAppsLink;
	private int moreAppsID = 0, iHasTabs = 0;
	private String strTabs;
	/**
	 * hidePlayer has no initializer, so it starts false like the other flags.
	 */
	private boolean isLanguageRequired = false, hidePlayer;
	public boolean isHidePlayer() {
		return hidePlayer;
	}

	public void setHidePlayer(boolean hidePlayer) {
		this.hidePlayer = hidePlayer;
	}


	private ArrayList<AudioCls> alAudio;
	private ArrayList<VideoCls> alVideo;
	private ArrayList<WallpapersCls> alWallpaper;

	/**
	 * Class references rather than instances; they are parcelled as Serializable values, and
	 * either stays null until its setter is called.
	 */
	private Class<?> itemActivity, itemFragment;

	public boolean isLanguageRequired() {
		return isLanguageRequired;
	}

	public void setLanguageRequired(boolean languageRequired) {
		isLanguageRequired = languageRequired;
	}

	public boolean isbInAppRequired() {
		return bInAppRequired;
	}

	public void setbInAppRequired(boolean bInAppRequired) {
		this.bInAppRequired = bInAppRequired;
	}

	public int getiHasTabs() {
		return iHasTabs;
	}

	public void setiHasTabs(int iHasTabs) {
		this.iHasTabs = iHasTabs;
	}

	public String getStrTabs() {
		return strTabs;
	}

	public void setStrTabs(String strTabs) {
		this.strTabs = strTabs;
	}

	public boolean isCallerTune() {
		return isCallerTune;
	}

	public void setCallerTune(boolean isCallerTune) {
		this.isCallerTune = isCallerTune;
	}

	public boolean isSettingRequired() {
		return Setting_Required;
	}

	public void setSettingRequired(boolean setting_Required) {
		Setting_Required = setting_Required;
	}

	public int getMoreAppsID() {
		return moreAppsID;
	}

	public void setMoreAppsID(int moreAppsID) {
		this.moreAppsID = moreAppsID;
	}

	public String getMoreAppsLink() {
		return moreAppsLink;
	}

	public void setMoreAppsLink(String moreAppsLink) {
		this.moreAppsLink = moreAppsLink;
	}

	public Class<?> getItemActivity() {
		return itemActivity;
	}

	public void setItemActivity(Class<?> itemActivity) {
		this.itemActivity = itemActivity;
	}

	public void setItemFragment(Class<?> itemFragment) {
		this.itemFragment = itemFragment;
	}

	public Class<?> getItemFragment() {
		return itemFragment;
	}

	public String getStrTitleText() {
		return strTitleText;
	}

	public void setStrTitleText(String strTitleText) {
		this.strTitleText = strTitleText;
	}

	public int getImgvwIconResID() {
		return imgvwIconResID;
	}

	public ArrayList<WallpapersCls> getAlWallpaper() {
		return alWallpaper;
	}

	public void setAlWallpaper(ArrayList<WallpapersCls> alWallpaper) {
		this.alWallpaper = alWallpaper;
	}

	public ArrayList<VideoCls> getAlVideo() {
		return alVideo;
	}

	public void setAlVideo(ArrayList<VideoCls> alVideo) {
		this.alVideo = alVideo;
	}

	public ArrayList<AudioCls> getAlAudio() {
		return alAudio;
	}

	public void setAlAudio(ArrayList<AudioCls> alAudio) {
		this.alAudio = alAudio;
	}

	public void setImgvwIconResID(int imgvwIconResID) {
		this.imgvwIconResID = imgvwIconResID;
	}

	public int getImgvwBkgResID() {
		return imgvwBkgResID;
	}

	public boolean isMoreAppsRequired() {
		return More_Apps_Required;
	}

	public void setMoreAppsRequired(boolean moreAppsRequired) {
		More_Apps_Required = moreAppsRequired;
	}

	public boolean isShareAppRequired() {
		return Share_App_Required;
	}

	public void setShareAppRequired(boolean shareAppRequired) {
		Share_App_Required = shareAppRequired;
	}

	public void setImgvwBkgResID(int imgvwBkgResID) {
		this.imgvwBkgResID = imgvwBkgResID;
	}

	public HomeItemCls() {
	}

	public HomeItemCls(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these calls is the Parcel format; readFromParcel below must read the same
		// types at the same positions, so a new field goes at the same place in both.
		dest.writeString(getStrTitleText());
		dest.writeInt(getImgvwBkgResID());
		dest.writeInt(getImgvwIconResID());
		dest.writeInt(getMoreAppsID());
		dest.writeString(getMoreAppsLink());
		// writeValue stores each boolean boxed with a type tag, which readValue needs to restore
		// it as a Boolean.
		dest.writeValue(isMoreAppsRequired());
		dest.writeValue(isShareAppRequired());
		dest.writeValue(isSettingRequired());
		dest.writeValue(isbInAppRequired());

		// Each list is written with a length prefix, or a marker when null; every element must be
		// a type writeValue accepts.
		dest.writeList(getAlAudio());
		dest.writeList(getAlVideo());
		dest.writeList(getAlWallpaper());

		dest.writeSerializable(getItemFragment());
		dest.writeSerializable(getItemActivity());
		dest.writeValue(isCallerTune());

		dest.writeInt(getiHasTabs());
		dest.writeString(getStrTabs());
		dest.writeValue(isLanguageRequired());
		dest.writeValue(isHidePlayer());

	}

	private void readFromParcel(Parcel in) {
		setStrTitleText(in.readString());
		setImgvwBkgResID(in.readInt());
		setImgvwIconResID(in.readInt());
		setMoreAppsID(in.readInt());
		setMoreAppsLink(in.readString());
		// The cast unboxes the Boolean read back; writeToParcel always writes a boxed primitive
		// here, so the value is never null for a Parcel this class produced.
		setMoreAppsRequired((boolean) in.readValue(Boolean.class.getClassLoader()));
		setShareAppRequired((boolean) in.readValue(Boolean.class.getClassLoader()));
		setSettingRequired((boolean) in.readValue(Boolean.class.getClassLoader()));
		setbInAppRequired((boolean) in.readValue(Boolean.class.getClassLoader()));

		// Each class loader lets the Parcel find the element classes while rebuilding the three
		// lists.
		setAlAudio(in.readArrayList(AudioCls.class.getClassLoader()));
		setAlVideo(in.readArrayList(VideoCls.class.getClassLoader()));
		setAlWallpaper(in.readArrayList(WallpapersCls.class.getClassLoader()));

		// Fragment is read before Activity because writeToParcel writes it first.
		setItemFragment((Class<?>) in.readSerializable());
		setItemActivity((Class<?>) in.readSerializable());
		setCallerTune((boolean) in.readValue(Boolean.class.getClassLoader()));
		setiHasTabs(in.readInt());
		setStrTabs(in.readString());
		// These two are cast to Boolean and then unboxed by the setter; the result is the same as
		// the boolean casts above.
		setLanguageRequired((Boolean) in.readValue(Boolean.class.getClassLoader()));
		setHidePlayer((Boolean) in.readValue(Boolean.class.getClassLoader()));

	}

	/**
	 * Android looks up this static CREATOR by name to rebuild HomeItemCls objects from a Parcel.
	 */
	public static final Creator CREATOR = new Creator() {
		public HomeItemCls createFromParcel(Parcel in) {
			return new HomeItemCls(in);
		}

		@Override
		public HomeItemCls[] newArray(int size) {
			return new HomeItemCls[size];
		}
	};
}
