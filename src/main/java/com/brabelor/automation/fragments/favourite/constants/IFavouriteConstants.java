/*
 * Fixed texts that the favourites fragment sends to analytics or shows in snackbars. The prefixes
 * ending in a colon and a space get the song title appended by the caller.
 */
package com.brabelor.automation.fragments.favourite.constants;

public interface IFavouriteConstants {

    String FRAGMENT_STARTED = "Favourite Fragment Started";
    String FRAGMENT_STOPPED = "Favourite Fragment Stopped";
    String FAV_LIST_EMPTY = "Favourite List Empty !";
    String SONG_DOWNLOADING = "Favourite Song Downloading : ";
    String SONG_DOWNLOADING_CANCEL = "Favourite Song Downloading Cancel: ";
    String RINGTONE_SET = "Ringtone Set : ";
    String FAV_SONG_REMOVED = "Song Removed from Favourites";
    String UNABLE_FAV_SONG_REMOVED = "Unable to remove Song from Favourites";
    String RESTART_APP = ".RESTART_APP";
}
