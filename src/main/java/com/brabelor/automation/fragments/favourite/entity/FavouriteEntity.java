/*
 * Holds integer resource values for the favourites screen. The presenter fills an instance and
 * hands it to the fragment, which inflates iFavouriteLayout and looks up iFavouriteRecyclerView
 * from it. The fragment then passes the whole object on to the adapter.
 */
package com.brabelor.automation.fragments.favourite.entity;

public class FavouriteEntity {

    /**
     * Each field stays zero until it is assigned. The fragment itself reads only the layout and
     * recycler view fields.
     */
    public int iFavouriteLayout, iFavouriteRecyclerView, iFavouriteItemDownload, iFavouriteItemRingtone, iFavouriteItemFavourite, iFavouriteItemPlayPause, iFavouriteItemDownloadProgress,
            iFavouriteItemDownloadCancel, iFavouriteItemLayout, iFavouriteItemTitle, iFavouriteItemArtist,
            iFavouriteItemPlayingSong, iFavouriteItemPlayingSongAnimation, iFavouriteItemIconFavouriteSelected,
            iFavouriteItemIconFavouriteDefault, iFavouriteItemIconPlay, iFavouriteItemNativeAdFrameLayout,
            iFavouriteItemNativeAdRootLayout, iFavouriteItemNativeAdProgress, iFavouriteItemHighlightColor,
            iFavouriteItemDefaultColor, iPlayingSongColor;


}
