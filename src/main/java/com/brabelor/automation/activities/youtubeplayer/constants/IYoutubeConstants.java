/*
 * Holds fixed strings for the YouTube player screen: start and stop messages, two error messages,
 * a prefix for the playing video's text, and a tag.
 */
package com.brabelor.automation.activities.youtubeplayer.constants;

public interface IYoutubeConstants {
    String ACTIVITY_STARTED = "Youtube Player Activity Started";
    String ACTIVITY_STOPPED = "Youtube Player Activity Stopped";
    String YOUTUBE_PLAYER_ERROR = "Error Occurred While Initializing Player ";
    String YOUTUBE_VIDEO_PLAYER_ERROR = "Youtube player failed to load";
    String VIDEO_PLAYING = "Youtube Video Playing : ";
    String TAG = "Youtube Player Activity";
}
