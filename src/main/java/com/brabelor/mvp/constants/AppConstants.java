package com.brabelor.mvp.constants;

/**
 * Constants class used to define all the constants related to the Application
 * only.
 *
 */
public class AppConstants {
	/**
	 * Types of the application
	 */
	public static String APP_TYPE = "APP_TYPE";

	/**
	 * Constant for the Google Analytics ID.
	 */
	public static String Google_Analytics_ID = "";
	/**
	 * Placeholder text that must be replaced with a real key before any Google API call can
	 * succeed.
	 */
	public static String Google_API_KEY = "YOUR_GOOGLE_API_KEY";

	/**
	 * Admob Constants for Banner ads
	 */
	public static String ADMOB_BANNER_ID = "ADMOB_BANNER_ID";
	/**
	 * Flag for indicating AdMob Banner Ads are active or not
	 */
	public static boolean bAdMobBannerActive = false;

	/**
	 * Admob Constants for Interstitials ads
	 */
	public static String ADMOB_INTERSTITIALS_ID = "ADMOB_INTERSTITIALS_ID";
	/**
	 * Flag for indicating Interstitial Ads are active or not
	 */
	public static boolean bAdMobInterstitialActive = false;
	/**
	 * Interstitial ad interval time
	 */
	public static int iAdsAfterTimeLimit = 60;

	/**
	 * Admob Constants for Native List ads
	 */
	public static String ADMOB_NATIVE_LIST_ID = "ADMOB_NATIVE_LIST_ID";
	/**
	 * Flag for indicating native list Ads are active or not
	 */
	public static boolean bAdMobNativeListActive = false;
	/**
	 *Native List Ad interval
	 */
	public static int NATIVE_LIST_AD_INTERVAL = 5;

	/**
	 * Admob Constants for Native Ads
	 */
	public static String ADMOB_NATIVE_ID = "ADMOB_NATIVE_ID";
	/**
	 * Flag for indicating Native Ads are active or not
	 */
	public static boolean bAdMobNativeActive = false;

	/**
	 * AdMob App ID
	 */
	public static String ADMOB_APP_ID = "ADMOB_APP_ID";
	/**
	 * Flag for indicating Admob APP ID is present or not
	 */
	public static boolean bAppIdActive = false;
	/**
	 * Flag for indicating whether the Admob Campaign Id active or not
	 */
	public static boolean bAppCampaignIdActive = false;
	/** AdMob Campaign ID **/
	public static final String ADMOB_CAMPAIGN_ID = "ADMOB_CAMPAIGN_ID";
	/** AdMob Campaign Ad Unit ID **/
	public static String ADMOB_CAMPAIGN_AD_UNIT_ID = "ADMOB_CAMPAIGN_AD_UNIT_ID";
	/**
	 * Campaign ads interval
	 */
	public static int iCampaignAdsAfterTimeLimit = 60;
	/**
	 * Store the google admob app ad unit id
	 */
	public static String ADMOB_APP_AD_UNIT_ID;
	/**
	 * Store the google admob banner ad unit id
	 */
	public static String ADMOB_BANNER_AD_UNIT_ID;
	/**
	 * Store the google admob native ad unit id
	 */
	public static String ADMOB_NATIVE_AD_UNIT_ID;
	/**
	 * Store the google admob native ad unit id for list view
	 */
	public static String ADMOB_NATIVE_LIST_AD_UNIT_ID;
	/**
	 * Store the google admob interstitial ad unit id
	 */
	public static String ADMOB_INTERSTITIAL_AD_UNIT_ID;
	/**
	 * Flag to show campaign is running or not
	 */
	public static boolean isCampaignRunning;

	/**
	 * Variables for storing the Update Title and Message that will be displayed
	 */
	public static String UPDATE_TITLE = "";
	public static String UPDATE_MESSAGE = "";
	/**
	 * Starts at zero, so any version read from the server compares as newer until a version is
	 * stored.
	 */
	public static float CURRENT_VERSION_JSON = 0;

	/**
	 * Request type codes that tell the handlers which JSON response or token call is being
	 * processed; each must stay distinct.
	 */
	public static final int VERSION_JSON = 1;
	public static final int CONTENT_JSON = 2;
	public static final int LANGUAGE_JSON = 3;
	public static final int TOKEN_REGISTRATION = 4;
	/**
	 * Key under which the time of the last token registration is saved.
	 */
	public static final String TOKEN_REGISTRATION_TIME = "TOKEN_REGISTRATION_TIME";

	/**
	 * Intent and bundle keys; sender and receiver must use the same constant, so renaming a value
	 * breaks the data passed between screens.
	 */
	public static final String SONG_LIST = "SONG_LIST";
	public static final String POSITION = "POSITION";
	public static final String IS_LOCAL = "IS_LOCAL";
	public static final String CALLER_TUNE = "CALLER_TUNE";
	public static final String TITLE = "TITLE";
	public static final String VIDEO_LIST = "VIDEO_LIST";
	public static final String VIDEO_POSITION = "VIDEO_POSITION";
	public static final String VIDEO_URL = "VIDEO_URL";
	public static final String VIDEO_LOCAL_URL = "VIDEO_LOCAL_URL";
	public static final String WALLPAPER_LIST = "WALLPAPER_LIST";
	public static final String VERSION = "VERSION";
	/**
	 * Message String constants.
	 */
	public static String NetworkNotAvailable = "Internet connection is not available !!";
	public static String ServerErrorMessage = "Server not responding, Please try later.";
	public static String DataNotAvailable = "Data not available. Please try again later.";
	public static String SDCardNotAvailable = "SD Card is not mounted, Please try later.";
	public static String DialogTitle = "Info";
	public static String EntityNotAvailable = "Please Exit and re-open the App.";
	public static String SongsNotAvailable = "Current playlist is empty. Please select song from the list to play.";
	public static String FavouritesNotAvailable = "Favourites List is Empty !";
	public static String DownloadNotAvailable = "Download List is Empty !";

	/**
	 * Favorite list id assign as 0 if favorite list is at first
	 * position,depending upon option selected by developer at panel
	 */
	public static int FAVOURITE_LIST_ID = 0;
	/**
	 * Index into the home list data; it shifts with the panel layout in the same way as the
	 * favourite list id.
	 */
	public static int HOME_LIST = 2;
	/**
	 * Home list title assign as 0 if home list title is at first
	 * position,depending upon option selected by developer at panel
	 */
	public static int HOME_TITLE = 0;
	/**
	 * Position indexes within the category data; they must match the layout of the content JSON.
	 */
	public static int CAT_NAME = 0;
	public static int SUB_LIST = 2;
	public static int LOGO = 0;
	/**
	 * Maximum downloads files in queue
	 */
	public static int MAX_DOWNLOADS = 5;

	/**
	 * Master switch for showing ads, separate from the per-format AdMob flags above.
	 */
	public static boolean showAds = false;
	/**
	 * Flags for Multi Language application
	 */
	public static boolean IS_MULTI_LANG_APP = false;
	/**
	 * Kept apart from IS_MULTI_LANG_APP; the two flags are read independently.
	 */
	public static boolean isMultipleAppLang = false;

	/**
	 * Whether content is encoded and has to be parsed as encoded
	 */
	public static boolean IS_ENCODING_REQUIRED = true;

}
