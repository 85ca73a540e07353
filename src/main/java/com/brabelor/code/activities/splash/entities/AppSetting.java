/*
 * Holds app-wide flags and integer settings that Gson parses from the "AppSetting" JSON object,
 * and flattens them into a Parcel so they can travel between Android components. The two booleans
 * start as false and keep that value when the JSON omits them. readFromParcel must mirror
 * writeToParcel field for field.
 */
package com.brabelor.code.activities.splash.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppSetting implements Parcelable {
	@SerializedName("MultiLanguageApp")
	boolean multiLanguageApp = false;

	@SerializedName("EncodingRequired")
	boolean encodingRequired = false;

	@SerializedName("HomeList")
	int iHomeList;

	@SerializedName("HomeTitle")
	int iHomeTitle;

	@SerializedName("CatName")
	int iCatName;

	@SerializedName("Logo")
	int iLogo;

	@SerializedName("SubList")
	int iSubList;

	/**
	 * This no-argument constructor lets Gson or other code build an instance with both flags false
	 * and every int at zero.
	 */
	public AppSetting() {

	}

	public boolean isMultiLanguageApp() {
		return multiLanguageApp;
	}

	public boolean isEncodingRequired() {
		return encodingRequired;
	}

	public void setEncodingRequired(boolean encodingRequired) {
		this.encodingRequired = encodingRequired;
	}

	public boolean getMultiLanguageApp() {
		return multiLanguageApp;
	}

	public void setMultiLanguageApp(boolean multiLanguageApp) {
		this.multiLanguageApp = multiLanguageApp;
	}

	public int getiHomeTitle() {
		return iHomeTitle;
	}

	public void setiHomeTitle(int iHomeTitle) {
		this.iHomeTitle = iHomeTitle;
	}

	public int getiSubList() {
		return iSubList;
	}

	public void setiSubList(int iSubList) {
		this.iSubList = iSubList;
	}

	public int getiLogo() {
		return iLogo;
	}

	public void setiLogo(int iLogo) {
		this.iLogo = iLogo;
	}

	public int getiCatName() {
		return iCatName;
	}

	public void setiCatName(int iCatName) {
		this.iCatName = iCatName;
	}

	public AppSetting(Parcel in) {
		readFromParcel(in);
	}

	public int getiHomeList() {
		return iHomeList;
	}

	public void setiHomeList(int iHomeList) {
		this.iHomeList = iHomeList;
	}

	/**
	 * Reads five ints, then the two flags, in the same order writeToParcel writes them.
	 */
	private void readFromParcel(Parcel in) {
		iHomeList = in.readInt();
		iHomeTitle = in.readInt();
		iCatName = in.readInt();
		iLogo = in.readInt();
		iSubList = in.readInt();
		// Booleans travel as ints: 1 reads back as true and any other value as false, so a written
		// 0 restores false.
		multiLanguageApp = in.readInt() == 1;
		encodingRequired = in.readInt() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iHomeList);
		dest.writeInt(iHomeTitle);
		dest.writeInt(iCatName);
		dest.writeInt(iLogo);
		dest.writeInt(iSubList);
		// Encodes each flag as 1 or 0 to match the == 1 test in readFromParcel.
		dest.writeInt(multiLanguageApp ? 1 : 0);
		dest.writeInt(encodingRequired ? 1 : 0);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public AppSetting createFromParcel(Parcel source) {
			return new AppSetting(source);
		}

		@Override
		public AppSetting[] newArray(int size) {
			return new AppSetting[size];
		}
	};
}
