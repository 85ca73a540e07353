/*
 * Holds one caller-tune option read from JSON: an id, a name, an SMS number and code, and an int
 * flag from "isCalling". It can travel as a Parcel or through Java serialization. The Parcel form
 * is an int, three strings and an int, read back in that same order.
 */
package com.brabelor.code.activities.splash.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallerTuneModelClass implements Parcelable, Serializable {
	/**
	 * A fixed serial version keeps serialized forms compatible as long as the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("Id")
	private int iId;

	@SerializedName("NPname")
	private String strNP_Name;

	@SerializedName("SmsNo")
	private String strSmsNo;

	@SerializedName("SmsCode")
	private String strSmsCode;

	/**
	 * Stored as an int rather than a boolean, so any number the JSON sends is kept unchanged.
	 */
	@SerializedName("isCalling")
	private int iIsCalling;

	public int getiIsCalling() {
		return iIsCalling;
	}

	public void setiIsCalling(int iIsCalling) {
		this.iIsCalling = iIsCalling;
	}

	public int getiId() {
		return iId;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public String getStrNP_Name() {
		return strNP_Name;
	}

	public void setStrNP_Name(String strNP_Name) {
		this.strNP_Name = strNP_Name;
	}

	public String getStrSmsNo() {
		return strSmsNo;
	}

	public void setStrSmsNo(String strSmsNo) {
		this.strSmsNo = strSmsNo;
	}

	public String getStrSmsCode() {
		return strSmsCode;
	}

	public void setStrSmsCode(String strSmsCode) {
		this.strSmsCode = strSmsCode;
	}

	public CallerTuneModelClass() {
	}

	/**
	 * Private, so rebuilding from a Parcel goes only through CREATOR.
	 */
	private CallerTuneModelClass(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		strNP_Name = in.readString();
		strSmsNo = in.readString();
		strSmsCode = in.readString();
		iIsCalling = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(strNP_Name);
		dest.writeString(strSmsNo);
		dest.writeString(strSmsCode);
		dest.writeInt(iIsCalling);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public CallerTuneModelClass createFromParcel(Parcel in) {
			return new CallerTuneModelClass(in);
		}

		public CallerTuneModelClass[] newArray(int size) {
			return new CallerTuneModelClass[size];
		}

	};
}
