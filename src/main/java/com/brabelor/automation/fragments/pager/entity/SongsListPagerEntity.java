/*
 * A plain, mutable holder of public int fields with an empty constructor. Callers assign the
 * fields and read them directly. A field that is never assigned reads as zero, so whoever fills an
 * instance must set every value the consuming code reads. No methods or validation tie the fields
 * together.
 */
package com.brabelor.automation.fragments.pager.entity;

public class SongsListPagerEntity {
    /**
     * All fields are ints that callers set directly; none has a default other than zero.
     */
    public int iRoundedBackTextColor, iRoundedTransparentBackTextColor ,iRoundedTransparentBack, iSongListPagerEnglishLeft, iSongListPagerEnglishRight, iSongListPagerHindiLeft, iSongListPagerHindiRight;
    public int iRoundedLeftBack,iRoundedRightBack, iSongListPagerTabContainer,iSongListPagerEnglishPage, iSongListPagerHindiPage;
    public int iSongListPagerEnglish, iSongListPagerHindi;
    public int iSongsListPagerLayout, iSongsListPagerDefaultColor, iSongsListPagerHighlightColor,
            iSongsListPagerEnglishTab, iSongsListPagerHindiTab,
            iSongsListPagerRecyclerView, iSongsListPagerProgress,
            iSongsListPagerItemLayout, iSongsListPagerTitle,
            iSongsListPagerArtist,
            iSongsListPagerDownload, iSongsListPagerDownloadCancel,
            iSongsListPagerRingtone, iSongsListPagerCallerTune,
            iSongsListPagerFavourite, iSongListPagerPlayingIcon,
            iSongListPagerEnglishContainer, iSongListPagerHindiContainer,
            iSongsListPagerItemListLayout,
            iSongsListPagerNativeAdRootLayout, iSongsListPagerNativeAdProgress,
            iSongsListPagerNativeAdFrameLayout, iSongsListPagerIconFavDefault, iSongsListPagerIconFavSelected;

    /**
     * Initialises nothing, so every field stays zero until a caller assigns it.
     */
    public SongsListPagerEntity()
    {

    }
}
