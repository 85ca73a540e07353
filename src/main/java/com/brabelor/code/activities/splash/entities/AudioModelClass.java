/*
 * Describes one audio entry parsed by Gson: title, album, artist, two stream links, category, tab
 * name and a nested caller-tune list. The entry can also be sent through an Android Parcel. On
 * that path an id and six strings are written in a fixed order, and readFromParcel reads them back
 * in the same order.
 */
package com.brabelor.code.activities.splash.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AudioModelClass implements Parcelable {
	@SerializedName("Id")
	int iId;

	@SerializedName("Title")
	String strTitle;

	@SerializedName("Album")
	String strAlbum;

	@SerializedName("Artist")
	String strArtist;

	@SerializedName("SLinkMid")
	String strMidLink;

	@SerializedName("SLinkLow")
	String strLowLink;

	/**
	 * Nested list from "CallerTunes", where each item is a CallerTuneModelClass.
	 */
	@SerializedName("CallerTunes")
	ArrayList<CallerTuneModelClass> alCallertuneList;

	@SerializedName("Category")
	String strCategory;

	@SerializedName("TabName")
	String strTabName;

	public String getStrTabName() {
		return strTabName;
	}

	public void setStrTabName(String strTabName) {
		this.strTabName = strTabName;
	}

	public String getStrAlbum() {
		return strAlbum;
	}

	public void setStrAlbum(String strAlbum) {
		this.strAlbum = strAlbum;
	}

	public String getStrArtist() {
		return strArtist;
	}

	public void setStrArtist(String strArtist) {
		this.strArtist = strArtist;
	}

	public String getStrMidLink() {
		return strMidLink;
	}

	public void setStrMidLink(String strMidLink) {
		this.strMidLink = strMidLink;
	}

	public String getStrLowLink() {
		return strLowLink;
	}

	public void setStrLowLink(String strLowLink) {
		this.strLowLink = strLowLink;
	}

	public ArrayList<CallerTuneModelClass> getAlCallertuneList() {
		return alCallertuneList;
	}

	public void setAlCallertuneList(
			ArrayList<CallerTuneModelClass> alCallertuneList) {
		this.alCallertuneList = alCallertuneList;
	}

	public String getStrCategory() {
		return strCategory;
	}

	public void setStrCategory(String strCategory) {
		this.strCategory = strCategory;
	}

	/**
	 * Rebuilds an entry from a Parcel produced by writeToParcel; CREATOR calls it.
	 */
	public AudioModelClass(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Empty constructor for Gson and for code that fills the entry through setters.
	 */
	public AudioModelClass() {
	}

	/**
	 * The order here must match writeToParcel exactly: the int id, then title, album, artist, mid
	 * link, low link and tab name.
	 */
	private void readFromParcel(Parcel in) {
		iId = in.readInt();
		strTitle = in.readString();
		strAlbum = in.readString();
		strArtist = in.readString();
		strMidLink = in.readString();
		strLowLink = in.readString();
		strTabName = in.readString();
	}

	public int getiId() {
		return iId;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write pairs one-for-one with a read in readFromParcel. Adding a field means adding
		// it at the same position in both methods.
		dest.writeInt(iId);
		dest.writeString(strTitle);
		dest.writeString(strAlbum);
		dest.writeString(strArtist);
		dest.writeString(strMidLink);
		dest.writeString(strLowLink);
		dest.writeString(strTabName);
	}

	/**
	 * Framework hook that turns a Parcel back into an AudioModelClass and creates arrays of it.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public AudioModelClass createFromParcel(Parcel in) {
			return new AudioModelClass(in);
		}

		public AudioModelClass[] newArray(int size) {
			return new AudioModelClass[size];
		}
	};
}
