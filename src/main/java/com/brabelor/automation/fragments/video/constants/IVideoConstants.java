/*
 * Shared constants for the video list fragment: the grid column count, the two player-type codes,
 * the analytics labels it logs and the suffix of the restart broadcast action.
 */
package com.brabelor.automation.fragments.video.constants;

public interface IVideoConstants {
    int VIDEO_SPAN_COUNT = 2;
    /**
     * VIDEO_PLAYER and YOUTUBE_PLAYER are compared with each video's getIsYoutube value to pick
     * which player activity opens.
     */
    int VIDEO_PLAYER = 0;
    int YOUTUBE_PLAYER = 1;
    String TAG = "Video Fragment";
    String FRAGMENT_STARTED = TAG + " Started";
    String FRAGMENT_STOPPED = TAG + " Stopped";
    String VIDEO_PLAYING = "Video Playing : ";
    String YOUTUBE_VIDEO_PLAYING = "Youtube Video Playing : ";
    String DOWNLOAD_CLICKED = "Video Download Clicked : ";
    String DOWNLOAD_CANCEL_CLICKED = "Video Download Cancel Clicked : ";
    String DOWNLOAD_CANCELLED = "Video Downloading Cancelled";
    /**
     * Appended to the app's package name to form the broadcast action sent before the host
     * activity finishes.
     */
    String RESTART_APP = ".RESTART_APP";
}
