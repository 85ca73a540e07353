/*
 * Holds integer ids that the fragment and its adapter use to inflate layouts and find views; the
 * fragment itself reads iVideoLayout and iRVVideo.
 */
package com.brabelor.automation.fragments.video.entity;

public class VideoEntity {
    public int iAdapterItemLayout;
    public int iIVPhoto;
    public int iTVTitle;
    public int iIVPlayPause;
    public int iRVVideo;
    public int iVideoLayout;
    public int iShimmerViewLayout;
    public int iAppIcon;
    public int iIVDownload;
    public int iIVDownloadCancel;
    public int iPBDownload;
}
