/*
 * Describes one category entry that Gson fills from JSON, with each @SerializedName giving the
 * exact JSON key for its field, and that can be copied through an Android Parcel. The Parcel
 * format is positional: readFromParcel and writeToParcel both handle Id, title, link, type, list
 * type, new flag, category, tab names, tab and span count in that order, which is not the
 * declaration order, so any new field must be added at the same position in both.
 */
package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CategoryModelClass implements Parcelable {
	@SerializedName("Id")
	int Id;
	@SerializedName("Title")
	String title;
	@SerializedName("Tlink")
	String strTLink;
	@SerializedName("Type")
	String iType;
	@SerializedName("ListType")
	int iListType;
	@SerializedName("New")
	String strNew;
	@SerializedName("Category")
	String strCategory;
	@SerializedName("Tab")
	int iTab;
	@SerializedName("TabNames")
	String strTabNames;
	/**
	 * Starts at 1; since the class has a no-argument constructor Gson runs it, so JSON without a
	 * SpanCount key leaves the value at 1 rather than 0.
	 */
	@SerializedName("SpanCount")
	int iSpanCount = 1;

	public int getiSpanCount() {
		return iSpanCount;
	}

	public void setiSpanCount(int iSpanCount) {
		this.iSpanCount = iSpanCount;
	}

	public String getStrTabNames() {
		return strTabNames;
	}

	public void setStrTabNames(String strTabNames) {
		this.strTabNames = strTabNames;
	}

	public int getiTab() {
		return iTab;
	}

	public void setiTab(int iTab) {
		this.iTab = iTab;
	}

	public String getStrCategory() {
		return strCategory;
	}

	public void setStrCategory(String strCategory) {
		this.strCategory = strCategory;
	}

	public String getStrNew() {
		return strNew;
	}

	public void setStrNew(String strNew) {
		this.strNew = strNew;
	}

	public String getStrTLink() {
		return strTLink;
	}

	public void setStrTLink(String strTLink) {
		this.strTLink = strTLink;
	}

	public int getiListType() {
		return iListType;
	}

	public void setiListType(int iListType) {
		this.iListType = iListType;
	}

	public CategoryModelClass() {
	}

	public CategoryModelClass(Parcel source) {
		readFromParcel(source);
	}

	private void readFromParcel(Parcel in) {
		Id = in.readInt();
		title = in.readString();
		strTLink = in.readString();
		iType = in.readString();
		iListType = in.readInt();
		strNew = in.readString();
		strCategory = in.readString();
		// Tab names are read before the tab number, mirroring the write order below rather than
		// the field order.
		strTabNames = in.readString();
		iTab = in.readInt();
		iSpanCount = in.readInt();
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(Id);
		dest.writeString(title);
		dest.writeString(strTLink);
		dest.writeString(iType);
		dest.writeInt(iListType);
		dest.writeString(strNew);
		dest.writeString(strCategory);
		dest.writeString(strTabNames);
		dest.writeInt(iTab);
		dest.writeInt(iSpanCount);
	}

	/**
	 * Android finds this static CREATOR by name; createFromParcel delegates to the Parcel
	 * constructor.
	 */
	public static final Creator CREATOR = new Creator() {
		public CategoryModelClass createFromParcel(Parcel in) {
			return new CategoryModelClass(in);
		}

		@Override
		public CategoryModelClass[] newArray(int size) {
			return new CategoryModelClass[size];
		}
	};

	public String getiType() {
		return iType;
	}

	public void setiType(String iType) {
		this.iType = iType;
	}
}
