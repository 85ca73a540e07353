/*
 * Public ints for the photo screen's layouts and views, plus its title, read by
 * PhotoViewerActivity and PhotoViewAdapter.
 */
package com.brabelor.automation.activities.photoactivity.entity;

public class PhotoEntity
{
    public int iPhotoActivityLayout;
    public int iPhotoItemPagerLayout;
    public int iPhotoThumb;
    public int iPhotoDownloadIcon;
    public int iPhotoViewPager;
    public int iToolbar;
    public int iPhotoBannerAdLayout;
    public int iBtnSetWallPaper;
    public String strPhotoActivityTitle;
}
