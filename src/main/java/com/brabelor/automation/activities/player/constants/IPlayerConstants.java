/*
 * Holds fixed values for the player screen: a progress update interval, a log tag, labels for
 * native ad load results and for activity start and stop, and a default close value.
 */
package com.brabelor.automation.activities.player.constants;

public interface IPlayerConstants {
	public static final int SONG_PROGRESS_UPDATE_TIME = 1000;

	/* Native advance monetisation tags */
	public static final String NATIVE_ADVANCE_CONTENT_AD_LOADED = "Native Advance Content Ad Loaded";
	/**
	 * Ends with a separator so that failure details can be appended to the label.
	 */
	public static final String NATIVE_ADVANCE_INSTALL_AD_FAILED_TO_LOAD = "Native Advance Install Ad Failed To Load : ";
	public static final String TAG = "Player Activity";
	public static final String NATIVE_ADVANCE_INSTALL_AD_LOADED = "Native Advance Install Ad Loaded";

	public static final String ACTIVITY_STOPPED = "Player Activity Stopped";
	public static final String ACTIVITY_STARTED = "Player Activity Started";

	public static final int DEFAULT_CLOSE = 0;
}
