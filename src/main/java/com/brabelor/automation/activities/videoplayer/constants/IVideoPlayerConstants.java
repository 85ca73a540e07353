/*
 * Texts for the player's progress dialog, snackbar and analytics events; PLEASE_WAIT_LOADER and
 * VIDEO_NOW_PLAYING also act as prefixes for the progress value and the video title.
 */
package com.brabelor.automation.activities.videoplayer.constants;

/**
 * Constants values specific to the video player
 */
public interface IVideoPlayerConstants
{
   String PLEASE_WAIT_LOADER   = "Hang on...Loading the Video";
   String VIDEO_NOW_PLAYING         = "Now Playing : ";
   String TAG         = "Video Activity";
   String ACTIVITY_STARTED         = "Video Player Activity Started";
   String ACTIVITY_STOPPED         = "Video Player Activity Stopped";

}
