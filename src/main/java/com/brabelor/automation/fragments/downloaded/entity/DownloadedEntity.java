/*
 * Bundles the integer layout, view id, drawable and colour values that the downloaded screen reads
 * instead of fixed resource references. The fragment inflates, looks up and styles its views only
 * through these fields, so the whole screen's look comes from whoever fills them in.
 */
package com.brabelor.automation.fragments.downloaded.entity;

public class DownloadedEntity {
    /**
     * Inflated as the fragment's root view; the tab and list ids below are looked up inside it.
     */
    public int iDownloadedLayout;
    public int iDownloadedTabAudio, iDownloadedTabVideo;
    public int iDownloadedTabContainer;
    public int iDownloadedRecyclerViewAudio, iDownloadedRecyclerViewVideo;
    public int iDownloadedAudio, iDownloadedNativeAdRootLayout, iDownloadedNativeAdFrameLayout, iDownloadedNativeAdProgress;
    public int iDownloadedItemLayoutAudio, iDownloadedItemLayoutVideo;
    public int iDownloadedTitleAudio, iDownloadedArtistAudio,
            iDownloadedProgressAudio, iDownloadedDefaultColorAudio, iDownloadedHighlightColorAudio;
    public int iDownloadedCancelAudio, iDownloadedRingtoneAudio, iDownloadedFavSelectedAudio, iDownloadedFavDefaultAudio;
    public int iDownloadedFavourite, iDownloadedTitleVideo, iDownloadedArtistVideo, iDownloadedThumbVideo, iDownloadedPlayingIcon;

    ///Rounded Backgrounds
    public int iRoundedLeftBack, iRoundedRightBack, iRoundedTransparentBack;
    /**
     * These are passed straight to setTextColor, so they hold colour values rather than colour
     * resource ids.
     */
    public int iRoundedBackTextColor, iRoundedTransparentBackTextColor;
}
