/*
 * Holds one wallpaper record, filled by Gson from the JSON keys "Id", "WLink", "TLink", "Category"
 * and "New", and carries it between components as a Parcelable. The two link setters turn spaces
 * into %20 and accept null. The Parcel constructor and writeToParcel share one fixed field order.
 */
package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WallpapersCls implements Parcelable {
    @SerializedName("Id")
    int iId;

    @SerializedName("WLink")
    String strWLink;

    @SerializedName("Category")
    String strCategory;

    @SerializedName("TLink")
    String strTLink;

    @SerializedName("New")
    String strNew;

    public String getStrNew() {
        return strNew;
    }

    public void setStrNew(String strNew) {
        this.strNew = strNew;
    }

    public WallpapersCls(Parcel in) {
        readFromParcel(in);

    }

    public WallpapersCls() {

    }

    /**
     * The order is id, WLink, TLink, category, New, matching writeToParcel; Category and TLink are
     * declared the other way round, so follow this method rather than the field list.
     */
    private void readFromParcel(Parcel in) {
        iId = in.readInt();
        strWLink = in.readString();
        strTLink = in.readString();
        strCategory = in.readString();
        strNew = in.readString();
    }


    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public WallpapersCls createFromParcel(Parcel in) {
                    return new WallpapersCls(in);
                }

                public WallpapersCls[] newArray(int size) {
                    return new WallpapersCls[size];
                }
            };


    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getStrWLink() {
        return strWLink;
    }

    public void setStrWLink(String strWLink) {
        // The null check lets a missing link stay null instead of failing in replace; "a b.jpg"
        // becomes "a%20b.jpg".
        if (strWLink != null)
            strWLink = strWLink.replace(" ", "%20");
        this.strWLink = strWLink;
    }

    public String getStrTLink() {
        return strTLink;
    }

    public String getStrCategory() {
        return strCategory;
    }

    public void setStrCategory(String strCategory) {
        this.strCategory = strCategory;
    }

    public void setStrTLink(String strTLink) {
        // Same null-tolerant %20 replacement as setStrWLink.
        if (strTLink != null)
            strTLink = strTLink.replace(" ", "%20");
        this.strTLink = strTLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Must stay in step with readFromParcel, or the strings land in the wrong fields on the
        // receiving side.
        dest.writeInt(iId);
        dest.writeString(strWLink);
        dest.writeString(strTLink);
        dest.writeString(strCategory);
        dest.writeString(strNew);
    }
}
