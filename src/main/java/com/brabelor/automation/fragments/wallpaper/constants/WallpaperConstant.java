/*
 * Strings for the wallpaper screen: a log and analytics tag, click event names and snackbar
 * messages.
 */
package com.brabelor.automation.fragments.wallpaper.constants;

public interface WallpaperConstant {

    String TAG = "Wallpaper Fragment";
    String WALLPAPER_DOWNLOAD_CLICK = "Wallpaper Download Clicked";
    String WALLPAPER_ITEM_CLICK = "Wallpaper item clicked";

    String WALLPAPER_NOT_DOWNLOADED = "Wallpaper is not downloaded";
    String WALLPAPER_LIST_NOT_AVAILABLE = "Wallpaper list not available";

}
