/*
 * Holds one app entry, an id, a name and two link strings, filled by Gson from the JSON keys in
 * @SerializedName and copied through an Android Parcel in the order id, name, app link, then
 * TLink.
 */
package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MoreAppsCls implements Parcelable {
	@SerializedName("Id")
	int iId;
	@SerializedName("AppName")
	String strAppName;
	@SerializedName("AppLink")
	String strAppLink;
	/**
	 * The JSON key is TLink with a capital L; Gson matches keys case-sensitively, so a Tlink key
	 * would leave this field null.
	 */
	@SerializedName("TLink")
	String strTLink;

	public MoreAppsCls(Parcel source) {
		readFromParcel(source);
	}

	public MoreAppsCls() {
	}

	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		strAppName = in.readString();
		strAppLink = in.readString();
		strTLink = in.readString();
	}

	public int getiId() {
		return iId;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public String getStrAppName() {
		return strAppName;
	}

	public void setStrAppName(String strAppName) {
		this.strAppName = strAppName;
	}

	public String getStrAppLink() {
		return strAppLink;
	}

	public void setStrAppLink(String strAppLink) {
		this.strAppLink = strAppLink;
	}

	public String getStrTLink() {
		return strTLink;
	}

	public void setStrTLink(String strTLink) {
		this.strTLink = strTLink;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(strAppName);
		dest.writeString(strAppLink);
		dest.writeString(strTLink);
	}

	/**
	 * Android finds this static CREATOR by name; it rebuilds each object through the Parcel
	 * constructor.
	 */
	public static final Creator CREATOR = new Creator() {
		public MoreAppsCls createFromParcel(Parcel in) {
			return new MoreAppsCls(in);
		}

		@Override
		public MoreAppsCls[] newArray(int size) {
			return new MoreAppsCls[size];
		}
	};
}
