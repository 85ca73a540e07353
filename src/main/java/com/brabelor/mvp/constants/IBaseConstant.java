/*
 * Groups fixed UI text and keys: toast and dialog messages, intent-extra and preference keys,
 * streaming quality options, player result codes, and log strings for downloads, playback and ads.
 * A value that also appears in another constants class is a separate copy, so editing one copy
 * leaves the others unchanged.
 */
package com.brabelor.mvp.constants;

/**
 * Constants class used to define all the constants related to the Activity and
 * Fragments
 *
 *
 */
public interface IBaseConstant {

	public static final String NetworkNotAvailable = "Internet connection is not available";

	/**
	 * The favourite messages end in a space, so any text appended to them stays separated.
	 */
	public static final String FAVOURITE_SONG_REMOVED = "Song removed from favourites ";
	public static final String FAVOURITE_SONG_UNABLE_REMOVED = "Unable to remove song from favourites ";
	public static final String FAVOURITE_SONG_ADDED = "Song added to favourites ";
	public static final String SELECTED_LANGUAGE = "SELECTED_LANGUAGE";

	public static final String NOTIFICATION_CLICK = "NOTIFICATION_CLICK";
	public static final String FIRST_FRAGMENT_INDEX = "FIRST_FRAGMENT_INDEX";
	public static final String VIDEO_FRAG_POSITION = "VIDEO_FRAG_POSITION";

	/**
	 * Max downloading file in queue
	 */
	public static final int MAX_DOWNLOADS = 5;

	public static final int NotificationID = 888;

	/**
	 * Preference key for streaming quality. StreamingQualityOptionsItems lists its choices, and
	 * its two entries equal STREAMING_LOW and STREAMING_MEDIUM in that order, so index 0 is the
	 * low setting.
	 */
	public static final String STREAMING_QUALITY = "com.brabelor.musiclib.STREAMING_QUALITY";
	public static final String[] StreamingQualityOptionsItems = { "2G/EDGE",
			"3G/Wi-Fi" };

	public static final String STREAMING_LOW = "2G/EDGE";
	public static final String STREAMING_MEDIUM = "3G/Wi-Fi";

	public static final String FRAGMENT_STOP = "Stop";
	public static final String FRAGMENT_STARTED = "Started";
	/**
	 * The limit of 5 is written into this text, so the text must change together with
	 * MAX_DOWNLOADS here and with AppConstants.MAX_DOWNLOADS, which is a mutable static rather
	 * than final.
	 */
	public static final String DOWNLOAD_MESSAGE = "We can not add more than 5 files for downloading.";

	/**
	 * Variables for preference constants
	 */
	public static final String PREF_REPEAT_ONE = "bRepeatOne";
	public static final String PREF_REPEAT_ALL = "bRepeatAll";

	public static final String STRING_EXIT_MESSAGE = "Are you sure you want to exit?";
	public static final String STRING_DIALOG_POSITIVE_BUTTON = "Yes. Exit";
	public static final String STRING_DIALOG_NEGATIVE_BUTTON = "No. Continue";

	/**
	 * Has the same text as AppConstants.Google_API_KEY, but this copy is final.
	 */
	public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";
	public static final String YOUTUBE_VIDEO_URL = "YOUTUBE_VIDEO_URL";
	public static final String YOUTUBE_VIDEO_NAME = "YOUTUBE_VIDEO_NAME";
	public static final String STRING_NOW_PLAYING = "Now Playing - ";
	public static final String PLAYER_SONG_TITLE = "PLAYER_SONG_TITLE";
	public static final String PLAYER_REPEAT = "PLAYER_REPEAT";

	public static final String STRING_SONG_PLAYING = "Song Playing : ";

	/**
	 * Result codes for player actions
	 */
	public static final int PLAYER_RESULT_PLAY_PAUSE_CLICKED = 501;
	/**
	 * The result codes run from 501 to 505, one for each player control. A new code must avoid
	 * these values so it can be told apart.
	 */
	public static final int PLAYER_RESULT_PREVIOUS_CLICKED = 502;
	public static final int PLAYER_RESULT_NEXT_CLICKED = 503;
	public static final int PLAYER_RESULT_DOWNLOAD_CLICKED = 504;
	public static final int PLAYER_RESULT_REPEAT = 505;
	/**
	 * The click prefixes end in ": " so a value can follow. With the title Song A, the next-button
	 * string becomes Next Button Clicked : Song A.
	 */
	public static final String STRING_NEXT_BUTTON_CLICK = "Next Button Clicked : ";
	public static final String STRING_PREV_BUTTON_CLICK = "Previous Button Clicked : ";
	public static final String STRING_PLAY_PAUSE_BUTTON_CLICK = "Play Pause Button Clicked : ";
	/**
	 * Begins with a dot. Appended to com.example, it gives com.example.RESTART_APP.
	 */
	public static final String RESTART_APP = ".RESTART_APP";

	public static final String VIDEO_NAME = "VIDEO_NAME";
	/**
	 * Has the same name and value as AppConstants.VIDEO_URL, so an extra written with either
	 * constant is read by the other.
	 */
	public static final String VIDEO_URL = "VIDEO_URL";
	public static final String VIDEO_LOCAL_PATH = "VIDEO_LOCAL_PATH";
	public static final String LOCAL_VIDEO = "LOCAL_VIDEO";

	public static final String STRING_DOWNLOAD_BUTTON_CLICK = "Download Button Clicked : ";
	public static final String SONG_DOWNLOAD_CANCEL = "Download Cancel";

	public static final String VIDEO = "Video";
	public static final String AUDIO = "Audio";

	public static final String VIDEO_DOWNLOADING = "Video Downloading ";
	public static final String STRING_SPACE_NOT_AVAILABLE = "Unable to download due to lack of space available";
	public static final String SONG_DOWNLOAD_ADD = "Added to download queue, downloading will start shortly ";
	public static final String SONG_DOWNLOAD_SHORTLY = "downloading will start shortly ";
	public static final String WAIT_DOWNLOADING_RETRIEVE = "Please wait,Download retrieve in progress..";

	public static final String VIDEO_PLAYING = "Video Playing ";
	public static final String AUDIO_PLAYING = "Song Playing ";
	public static final String WAIT_DOWNLOADING_SAVE = "Please wait,Download saving securely in progress..";

	public static final String STRING_LOADING_AD = "Loading Ad.";
	public static final String STRING_PLEASE_WAIT = "Please wait...";
	/**
	 * The failure strings end in ": " so a reason can be appended. The loaded, opened and closed
	 * strings are complete on their own.
	 */
	public static final String STRING_BANNER_FAILED = "Banner Ad Failed to load : ";
	public static final String STRING_BANNER_AD_LOADED = "Banner Ad Loaded";
	public static final String STRING_BANNER_AD_OPENED = "Banner Ad Opened";
	public static final String STRING_BANNER_AD_CLOSED = "Banner Ad Closed";
	public static final String INTERSTITIAL_AD_LOADED = "Interstitial Ad Loaded";
	public static final String INTERSTITIAL_AD_FAILED = "Interstitial Ad Failed to load : ";
	public static final String INTERSTITIAL_AD_OPENED = "Interstitial Ad Open";
	public static final String INTERSTITIAL_AD_CLOSED = "Interstitial Ad Closed";
	/**
	 * The ringtone results have leading and trailing spaces, so they can sit between other text
	 * without extra padding.
	 */
	public static final String RINGTONE_SET_SUCCESS = " Ringtone set successfully ";
	public static final String RINGTONE_SET_NOT_SUCCESS = " Ringtone was not set successfully ";
	public static final String ACTIVITY_STARTED = "Splash Activity Started";
	public static final String ACTIVITY_STOPPED = "Splash Activity Stopped";
	public static final String AUDIO_QUALITY = "Default audio quality set successfully";
	public static final String AUDIO_QUALITY_CHANGE_MSG = "Please exit and re-open the app to apply new settings";
	public static final String SELECT_AUDIO_QUALITY = "Select Default Audio Quality";

	public static final String TOAST_REPEAT_ONE = "Repeat ONE";
	public static final String TOAST_REPEAT_ALL = "Repeat ALL";
	public static final String TOAST_REPEAT_OFF = "Repeat OFF";
	public static final String STRING_SONG_DOWNLOADED = " Already Downloaded..";

	/**
	 * Same value as the WALLPAPERS title in IAutomationConstants.
	 */
	public static final String Wallpapers = "Wallpapers";
}
