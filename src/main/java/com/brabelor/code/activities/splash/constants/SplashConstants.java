/*
 * Groups the string constants used by the splash screen: log tags and messages, dialog text for
 * new content and audio quality, and date patterns. It also holds query-parameter fragments that
 * are concatenated after a base endpoint to build a device token registration request.
 */
package com.brabelor.code.activities.splash.constants;

/**
 * Fields declared in an interface are implicitly public, static and final, so implementing classes
 * can use these names without qualification.
 */
public interface SplashConstants {
    String PRIVACY_POLICY_SHOW = "";
    String PRIVACY_POLICY_HIDE = "Privacy Policy Dialogue Hide";
    String PRIVACY_POLICY_PERMISSIONS_ACCEPTED = "Privacy Policy Permissions Accepted";

    String PRIVACY_POLICY = "PRIVACY_POLICY";
    String AUDIO_QUALITY_SELECTED="Audio Quality selected : ";
    String AUDIO_QUALITY="Default audio quality set successfully";
    String ACTIVITY_STARTED = "Splash Activity Started";
    String REQUEST_FOR_PERMISSION = "Request for permission called";

    String NEW_CONTENT_TITLE_DEFAULT = "New Song List";
    String NEW_CONTENT_MESSAGE_DEFAULT = "New Songs Available!! Would you like to view the New Songs?";
    String NEW_CONTENT_DOWNLOAD_YES = "Yes. View";
    String NEW_CONTENT_DOWNLOAD_NO = "No. Continue";
    /**
     * In this date pattern the quoted T is a literal, SSS is milliseconds, and Z writes a numeric
     * zone offset such as +0530.
     */
    String YYYY_MM_DD_T_HH_MM_SS_SSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    String DATE_EXT = "000Z";
    String APP_VERSION_CODE = "&AppVersionCode=";
    String M_D_YY_HH_MM_A = "M/d/yy hh:mm a";

    String TOKEN_REGISTRATION_SUCCESSFUL = "Token Registration Successful";
    String TOKEN_REGISTRATION_FAILED = "Token Registration Failed";
    String TOKEN_REGISTRATION_ID = "Token Registration Id";
    String TOKEN_REGISTRATION_CALLED = "Token Registration Called after 24 hours";
    /**
     * Ends with the ProductCode parameter left open, so the product code is appended next,
     * followed by the fragments below, each of which starts with an ampersand.
     */
    String WINE_URL = "http://tokens.example:82/api/Wine/SetTokenUserData?Platform=Android&ProductCode=" ;
    String WINE_URL_GENERATED = "WINE URL Generated : ";
    String MODEL = "&Model=";
    String APP_VERSION = "&AppVersion=";
    String MANUFACTURER = "&Manufacturer=";
    String OS_VERSION = "&OSVersion=";
    String BRAND = "&Brand=";
    String SCREEN_WIDTH = "&ScreenWidth=";
    String SCREEN_HEIGHT = "&ScreenHeight=";
    /**
     * Fixes the development flag to false and leaves DeviseDetails open for the value that is
     * appended after it.
     */
    String DEVELOPMENT_AND_DEVICE = "&bIsDevelopment=false&DeviseDetails=";
    String DEVICE_ID = "&DeviceId=";
    /**
     * Sends a fixed null city and leaves LastUsedwithin open for the value that follows.
     */
    String CITY = "&city=null&LastUsedwithin=";
    String USER_NAME_AND_EMAIL = "&UserName=null&email=";
    String WINE_TAG = "&Tags=";
    String TOKEN_CODE = "&tokenCode=";
    String TAG="Splash Activity";
    String ACTIVITY_STOPPED = "Splash Activity Stopped";
    String TOKEN_FOUND = "Token Found : ";
    String ITEM_PURCHASED = "Item Purchased : ";
    String PLEASE_WAIT_LOADER = "Please wait...";
    String SELECT_AUDIO_QUALITY = "Select Default Audio Quality";

}
