/*
 * Carries int values that configure the song list screen and are fetched through EntityContainer.
 * FragmentSongsList inflates iSongsListLayout, looks up its RecyclerView by
 * iSongsListRecyclerView, and passes the whole object to SongsListAdapter.
 */
package com.brabelor.automation.fragments.singlelist.entity;

public class SongsListEntity {

    public int iSongsListLayout;
    public int iSongsListArtist;
    public int iSongsListCallerTune;
    public int iSongsListRingtone;
    public int iSongsListFavourite;
    public int iSongsListDownload;
    public int iSongsListDownloadCancel;
    public int iSongsListPlaying;
    public int iSongsListProgress;
    public int iSongsListTitle;
    public int iSongsListNativeAdProgress;
    public int iSongsListNativeAdFrameLayout;
    public int iSongsListRecyclerView;
    public int iSongsListItemLayout;
    public int iSongsListNativeAdRootLayout;
    public int iSongsListPlayingAnimation;
    public int iSongsListDefaultColor;
    public int iSongsListHighlightColor;
    public int iSongsListIconFavDefault;
    public int iSongsListIconFavSelected;


    /**
     * The fields keep Java's default of 0 until a caller assigns them.
     */
    public SongsListEntity() {
    }
}
