/*
 * Holds two ints and three Strings and writes them to or reads them from an Android Parcel, so
 * instances can travel inside an AudioCls list; readFromParcel must read in exactly the order
 * writeToParcel writes: id, the three Strings, then iIsCalling.
 */
package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

public class CallerTuneCls implements Parcelable {
	int iId;
	String strNPName;
	String strSmsNo;
	String strSmsCode;
	int iIsCalling;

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

	public String getStrNPName() {
		return strNPName;
	}

	public void setStrNPName(String strNPName) {
		this.strNPName = strNPName;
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

	public CallerTuneCls() {
	}

	public CallerTuneCls(Parcel source) {
		// Used by CREATOR; all five fields are taken from the Parcel with no defaults applied.
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(iId);
		dest.writeString(strNPName);
		dest.writeString(strSmsNo);
		dest.writeString(strSmsCode);
		dest.writeInt(iIsCalling);
	}

	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		strNPName = in.readString();
		strSmsNo = in.readString();
		strSmsCode = in.readString();
		iIsCalling = in.readInt();

	}

	/**
	 * Android finds this static field by name to rebuild CallerTuneCls objects, including the
	 * elements AudioCls reads back with readArrayList.
	 */
	public static final Creator CREATOR = new Creator() {
		public CallerTuneCls createFromParcel(Parcel in) {
			return new CallerTuneCls(in);
		}

		@Override
		public CallerTuneCls[] newArray(int size) {
			return new CallerTuneCls[size];
		}
	};
}
