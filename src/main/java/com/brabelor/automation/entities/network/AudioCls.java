/*
 * Carries one audio entry's ids, chart positions, text details, link strings and a list of
 * CallerTuneCls objects, and can be passed between Android components as a Parcel or through Java
 * serialization. The link setters rewrite spaces as %20 before storing, while the Parcel path
 * copies fields directly, so stored values come back unchanged. writeToParcel and readFromParcel
 * must handle the same fields in the same order, because a Parcel is read back purely by position.
 */
package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class AudioCls implements Parcelable, Serializable {
	/**
	 * Starts at -1 for objects built with the no-argument constructor; the Parcel constructor
	 * overwrites it with the written value.
	 */
	int iId = -1;
	int iPosThisWeek = 0;
	int iPosLastWeek = 0;
	String strTitle;
	String strAlbum;
	String strArtist;
	String strComposer;
	String strSLink;
	String strTlink;
	String strDura;
	String strSLinkHigh;
	String strSLinkMid;
	String strSLinkLow;
	String strCategory;
	String strTabName;
	ArrayList<CallerTuneCls> alCallerTuneCls;

	public String getStrTabName() {
		return strTabName;
	}

	public void setStrTabName(String strTabName) {
		this.strTabName = strTabName;
	}

	public String getStrCategory() {
		return strCategory;
	}

	public void setStrCategory(String strCategory) {
		this.strCategory = strCategory;
	}

	public ArrayList<CallerTuneCls> getAlCallerTuneCls() {
		return alCallerTuneCls;
	}

	public void setAlCallerTuneCls(ArrayList<CallerTuneCls> alCallerTuneCls) {
		this.alCallerTuneCls = alCallerTuneCls;
	}

	public int getiId() {
		return iId;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public int getiPosThisWeek() {
		return iPosThisWeek;
	}

	public void setiPosThisWeek(int iPosThisWeek) {
		this.iPosThisWeek = iPosThisWeek;
	}

	public int getiPosLastWeek() {
		return iPosLastWeek;
	}

	public void setiPosLastWeek(int iPosLastWeek) {
		this.iPosLastWeek = iPosLastWeek;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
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

	public String getStrComposer() {
		return strComposer;
	}

	public void setStrComposer(String strComposer) {
		this.strComposer = strComposer;
	}

	public String getStrSLink() {
		return strSLink;
	}

	public String getStrSLinkHigh() {
		return strSLinkHigh;
	}

	public void setStrSLinkHigh(String strSLinkHigh) {
		// Only spaces are encoded: "my song.mp3" is stored as "my%20song.mp3", while other
		// characters pass through unchanged.
		this.strSLinkHigh = strSLinkHigh.replace(" ", "%20");
	}

	public String getStrSLinkMid() {
		return strSLinkMid;
	}

	public void setStrSLinkMid(String strSLinkMid) {
		// A null link is stored as null; otherwise spaces become %20, as in the other link
		// setters.
		this.strSLinkMid = strSLinkMid != null ? strSLinkMid.replace(" ", "%20") : strSLinkMid;
	}

	public String getStrSLinkLow() {
		return strSLinkLow;
	}

	public void setStrSLinkLow(String strSLinkLow) {
		this.strSLinkLow = strSLinkLow != null ? strSLinkLow.replace(" ", "%20") : strSLinkLow;
	}

	public void setStrSLink(String strSLink) {
		this.strSLink = strSLink.replace(" ", "%20");
	}

	public String getStrTlink() {
		return strTlink;
	}

	public void setStrTlink(String strTlink) {
		// Favourites saved without a thumbnail read back null.
		this.strTlink = strTlink == null ? null : strTlink.replace(" ", "%20");
	}

	public String getStrDura() {
		return strDura;
	}

	public void setStrDura(String strDura) {
		this.strDura = strDura;
	}

	public AudioCls() {

	}

	public AudioCls(Parcel source) {
		// Fills every field from the Parcel directly rather than through the setters, so links
		// already encoded when written are not processed again.
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeInt(iPosThisWeek);
		dest.writeInt(iPosLastWeek);

		dest.writeString(strTitle);
		dest.writeString(strAlbum);
		dest.writeString(strArtist);
		dest.writeString(strComposer);
		dest.writeString(strSLink);
		dest.writeString(strTlink);
		dest.writeString(strDura);
		dest.writeString(strSLinkHigh);
		dest.writeString(strSLinkMid);
		dest.writeString(strSLinkLow);
		dest.writeString(strCategory);
		dest.writeString(strTabName);
		// Written last, so readFromParcel must read it last; a null list is written as a marker
		// and read back as null.
		dest.writeList(alCallerTuneCls);

	}

	private void readFromParcel(Parcel in) {

		iId = in.readInt();
		iPosThisWeek = in.readInt();
		iPosLastWeek = in.readInt();

		strTitle = in.readString();
		strAlbum = in.readString();
		strArtist = in.readString();
		strComposer = in.readString();
		strSLink = in.readString();
		strTlink = in.readString();
		strDura = in.readString();
		strSLinkHigh = in.readString();
		strSLinkMid = in.readString();
		strSLinkLow = in.readString();
		strCategory = in.readString();
		strTabName = in.readString();
		// The CallerTuneCls class loader lets the Parcel rebuild each element as a CallerTuneCls.
		alCallerTuneCls = in.readArrayList(CallerTuneCls.class.getClassLoader());
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
	 * allocates an empty array of the requested size.
	 */
	public static final Creator CREATOR = new Creator() {
		public AudioCls createFromParcel(Parcel in) {
			return new AudioCls(in);
		}

		@Override
		public AudioCls[] newArray(int size) {
			return new AudioCls[size];
		}
	};
}
