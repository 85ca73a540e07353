/*
 * Layout and view resource ids that the wallpaper fragment and adapter inflate and look up, so
 * neither hardcodes them.
 */
package com.brabelor.automation.fragments.wallpaper.entity;

public class WallpaperEntity {
    public int iWallpaperList;
    public int iWallpaperListLayout;

    public int iWallpaperItemLayout;
    public int iWallpaperThumb;
    public int iWallpaperDownload;
    public int iWallpaperDownloadProgress;
    public int iWallpaperBlurView;
    public int iDefaultLauncherIcon;

    public int iShimmerViewLayout;
}
