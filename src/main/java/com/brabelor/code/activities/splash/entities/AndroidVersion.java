/*
 * Holds a pair of version numbers with their display names, filled by Gson from the JSON keys
 * "Current", "Play", "CurrentName" and "PlayName", and lets the pair be passed between Android
 * components as a Parcel. The Parcel constructor and writeToParcel must handle the same four
 * values in the same order.
 */
package com.brabelor.code.activities.splash.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AndroidVersion implements Parcelable {

	@SerializedName("Current")
	private int iCurrent;

	@SerializedName("Play")
	private int iPlay;

	@SerializedName("CurrentName")
	private String strCurrentName;

	@SerializedName("PlayName")
	private String strPlayName;

	/**
	 * Reads the fields in exactly the order writeToParcel writes them: two ints, then two strings.
	 * Reordering either side shifts values into the wrong fields.
	 */
	protected AndroidVersion(Parcel in) {
		iCurrent = in.readInt();
		iPlay = in.readInt();
		strCurrentName = in.readString();
		strPlayName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iCurrent);
		dest.writeInt(iPlay);
		dest.writeString(strCurrentName);
		dest.writeString(strPlayName);
	}

	/**
	 * The Android framework uses this to rebuild instances from a Parcel and to allocate typed
	 * arrays.
	 */
	public static final Parcelable.Creator<AndroidVersion> CREATOR = new Parcelable.Creator<AndroidVersion>() {

		@Override
		public AndroidVersion createFromParcel(Parcel source) {
			return new AndroidVersion(source);
		}

		@Override
		public AndroidVersion[] newArray(int size) {
			return new AndroidVersion[size];
		}
	};

	public int getiCurrent() {
		return iCurrent;
	}

	public void setiCurrent(int iCurrent) {
		this.iCurrent = iCurrent;
	}

	public String getStrCurrentName() {
		return strCurrentName;
	}

	public void setStrCurrentName(String strCurrentName) {
		this.strCurrentName = strCurrentName;
	}

	public int getiPlay() {
		return iPlay;
	}

	public void setiPlay(int iPlay) {
		this.iPlay = iPlay;
	}

	public String getStrPlayName() {
		return strPlayName;
	}

	public void setStrPlayName(String strPlayName) {
		this.strPlayName = strPlayName;
	}

}
