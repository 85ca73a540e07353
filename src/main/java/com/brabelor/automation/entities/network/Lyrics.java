/*
 * Holds one lyrics entry that Gson fills from JSON by the keys in @SerializedName, and that can be
 * copied through an Android Parcel. The only constructor is protected and takes a Parcel, so code
 * outside the package and subclasses obtains instances through CREATOR.
 */
package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Lyrics implements Parcelable {
	@SerializedName("Title")
	private String Title;
	@SerializedName("Id")
	private int Id;
	@SerializedName("Category")
	String strCategory;
	@SerializedName("LyricsUrl")
	 private String strLyricsUrl;
	@SerializedName("LyricsText")
	private String strLyricsText;
	@SerializedName("Artist")
	private String strArtist;
	
	public String getTitle ()
	{
		return Title;
	}

	public void setTitle (String Title)
	{
		this.Title = Title;
	}

	public int getId ()
	{
		return Id;
	}

	public void setId (int Id)
	{
		this.Id = Id;
	}
    public String getStrCategory() {
		return strCategory;
	}
	public void setStrCategory(String strCategory) {
		this.strCategory = strCategory;
	}

	public String getStrLyricsUrl() {
		return strLyricsUrl;
	}

	public void setStrLyricsUrl(String strLyricsUrl) {
		this.strLyricsUrl = strLyricsUrl;
	}

	public String getStrLyricsText() {
		return strLyricsText;
	}

	public void setStrLyricsText(String strLyricsText) {
		this.strLyricsText = strLyricsText;
	}

	public String getStrArtist() {
		return strArtist;
	}

	public void setStrArtist(String strArtist) {
		this.strArtist = strArtist;
	}


	private void readFromParcel(Parcel in) {
        // Reads Id, Title, Category, Artist, Url, then Text, the same order writeToParcel uses,
        // which differs from the field declaration order.
        Id = in.readInt();
        Title = in.readString();
        strCategory = in.readString();
		strArtist = in.readString();
		strLyricsUrl = in.readString();
		strLyricsText = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected Lyrics(Parcel in) {	
	   readFromParcel(in);
	}

	/**
	 * Typed Creator, so createFromParcel and newArray return Lyrics without casts at the call
	 * site.
	 */
	public static final Creator<Lyrics> CREATOR = new Creator<Lyrics>() {
		@Override
		public Lyrics createFromParcel(Parcel in) {
			return new Lyrics(in);
		}

		@Override
		public Lyrics[] newArray(int size) {
			return new Lyrics[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must stay in step with readFromParcel; swapping two String writes would silently swap
		// those fields on the reading side, since both are read as plain Strings.
		dest.writeInt(Id);
		dest.writeString(Title);
		dest.writeString(strCategory);
		dest.writeString(strArtist);
		dest.writeString(strLyricsUrl);
		dest.writeString(strLyricsText);
	}

}
