/*
 * Holds one video record, filled by Gson from JSON keys such as "Title" and "VLink", and passes it
 * between Android components as a Parcelable. Gson writes the fields directly through their
 * @SerializedName keys, so only values set in code go through the setters, which percent-encode
 * spaces in the two link fields. writeToParcel and readFromParcel must handle the fields in the
 * same order, and CREATOR rebuilds each instance through the Parcel constructor.
 */
package com.brabelor.automation.entities.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoCls implements Parcelable {
    @SerializedName("Id")
    int iId;

    @SerializedName("Title")
    String strTitle;

    @SerializedName("Artist")
    String strArtist;

    @SerializedName("TLink")
    String strTlink;

    @SerializedName("VLink")
    String strVLink;

    @SerializedName("Album")
    String strAlbum;

    @SerializedName("Category")
    String strCategory;

    @SerializedName("New")
    String strNew;

    public String getStrNew() {
        return strNew;
    }

    public void setStrNew(String strNew) {
        this.strNew = strNew;
    }

    @SerializedName("Language")
    String strLanguage;


    public String getStrLanguage() {
        return strLanguage;
    }

    public void setStrLanguage(String strLanguage) {
        this.strLanguage = strLanguage;
    }

    public int getIsYoutube() {
        return isYoutube;
    }

    public void setIsYoutube(int isYoutube) {
        this.isYoutube = isYoutube;
    }

    @SerializedName("isYoutube")
    int isYoutube;

    public VideoCls(Parcel in) {
        readFromParcel(in);

    }

    public VideoCls() {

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

    public String getStrArtist() {
        return strArtist;
    }

    public void setStrArtist(String strArtist) {
        this.strArtist = strArtist;
    }

    public String getStrVLink() {
        return strVLink;
    }

    public void setStrVLink(String strVLink) {
        // Replaces each space with %20 so the link can be used as a URL, so "my clip.mp4" becomes
        // "my%20clip.mp4"; no other character is encoded.
        this.strVLink = strVLink.replace(" ", "%20");
    }

    public String getStrTlink() {
        return strTlink;
    }

    public void setStrTlink(String strTlink) {
        // Same space-to-%20 replacement as setStrVLink, applied only when this setter is called.
        this.strTlink = strTlink.replace(" ", "%20");
    }

    public String getStrCategory() {
        return strCategory;
    }

    public void setStrCategory(String strCategory) {
        this.strCategory = strCategory;
    }


    /**
     * Android calls createFromParcel to rebuild a VideoCls from a Parcel, and newArray to allocate
     * typed arrays when it unparcels collections.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public VideoCls createFromParcel(Parcel in) {
                    return new VideoCls(in);
                }

                public VideoCls[] newArray(int size) {
                    return new VideoCls[size];
                }
            };


    public String getStrAlbum() {
        return strAlbum;
    }

    public void setStrAlbum(String strAlbum) {
        this.strAlbum = strAlbum;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }

    /**
     * Reads must follow writeToParcel's order exactly because a Parcel stores no field names;
     * swapping two readString calls would silently put the artist into strTlink, for example.
     */
    private void readFromParcel(Parcel in) {
        iId = in.readInt();
        strTitle = in.readString();
        strTlink = in.readString();
        strVLink = in.readString();
        strArtist = in.readString();
        strAlbum = in.readString();
        strCategory = in.readString();
        strNew = in.readString();
        strLanguage = in.readString();
        isYoutube = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // This order (id, title, TLink, VLink, artist and the rest) differs from the declaration
        // order, so a new field must be added at the same position here and in readFromParcel.
        dest.writeInt(iId);
        dest.writeString(strTitle);
        dest.writeString(strTlink);
        dest.writeString(strVLink);
        dest.writeString(strArtist);
        dest.writeString(strAlbum);
        dest.writeString(strCategory);
        dest.writeString(strNew);
        dest.writeString(strLanguage);
        dest.writeInt(isYoutube);
    }
}
