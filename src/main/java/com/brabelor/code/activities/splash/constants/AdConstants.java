/*
 * Copies a server-supplied AudioContainer into app-wide state in two separate passes. setAdsData
 * reads each ad slot, the update message, the app settings, the privacy URL, the app category and
 * the in-app purchase block. It writes active values into static fields of AppConstants,
 * PrivacyPolicyDialog and IAPDetails, and saves ad ids through BasePreferences. createDataList
 * turns the raw audio entries into AudioCls objects, choosing a stream link from the saved
 * streaming quality. It then hands those objects and the other content lists to the DataContainer
 * singleton. The two methods share only the preferences object: one writes to it and the other
 * reads from it.
 */
package com.brabelor.code.activities.splash.constants;

import android.content.Context;

import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.code.activities.splash.entities.AdCls;
import com.brabelor.code.activities.splash.entities.AudioContainer;
import com.brabelor.code.activities.splash.entities.InAppPurchase;
import com.brabelor.code.privacypolicy.PrivacyPolicyDialog;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.AppPreferenceManager;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.preference.BasePreferences;

import java.util.ArrayList;

/**
 * Each instance wraps the preferences opened from the constructor's context, so every read and
 * write in both methods goes through the same stored values.
 */
public class AdConstants {
    /**
     * Each AudioCls built in createDataList is added here, and this list object is what gets
     * passed to setAlAudioLib.
     */
    private ArrayList<AudioCls> alAudioList = new ArrayList<>();
    private BasePreferences basePreferences;
    private AppPreferenceManager appPreferenceManager;


    /**
     * Constructor with context as argument
     *
     * @param ctx context used to open the preferences
     */
    public AdConstants(Context ctx) {
        basePreferences = new BasePreferences(ctx);
        appPreferenceManager = new AppPreferenceManager(ctx);
    }

    /**
     * Saves all the AdMob and in App Purchase and App related data to the Local Preference.
     *
     * @param arrData container received from the server
     */

    public void setAdsData(AudioContainer arrData) {
        // With a null container every assignment is skipped, but the log lines at the end still
        // run and print whatever ids earlier runs saved.
        if (arrData != null) {
            AdCls admobApp = arrData.getAdmobApp();
            // A slot counts only when its active flag is the text "true" in any letter case.
            // Otherwise the static id, the flag and the saved preference keep their earlier
            // values, because nothing here sets a flag back to false.
            if (admobApp != null && admobApp.getIsActive().equalsIgnoreCase("true")) {
                AppConstants.ADMOB_APP_AD_UNIT_ID = admobApp.getId();
                basePreferences.saveString(AppConstants.ADMOB_APP_ID, admobApp.getId());
                AppConstants.bAppIdActive = true;

            }
            AdCls admobBanner = arrData.getAdmobBanner();
            if (admobBanner != null && admobBanner.getIsActive().equalsIgnoreCase("true")) {
                AppConstants.ADMOB_BANNER_AD_UNIT_ID = admobBanner.getId();
                AppConstants.bAdMobBannerActive = true;
                basePreferences.saveString(AppConstants.ADMOB_BANNER_ID, admobBanner.getId().trim());

            }
            AdCls adMobInterstitial = arrData.getAdMobInterstitial();
            if (adMobInterstitial != null && adMobInterstitial.getIsActive().equalsIgnoreCase("true")) {
                AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID = adMobInterstitial.getId();
                AppConstants.bAdMobInterstitialActive = true;
                basePreferences.saveString(AppConstants.ADMOB_INTERSTITIALS_ID, adMobInterstitial.getId());
                // A time of 0 from the server falls back to 60, so iTime 0 gives 60 and iTime 30
                // stays 30.
                AppConstants.iAdsAfterTimeLimit = adMobInterstitial.getiTime();
                if (AppConstants.iAdsAfterTimeLimit == 0) {
                    AppConstants.iAdsAfterTimeLimit = 60;
                }
            }
            AdCls adMobListNative = arrData.getAdMobListNative();
            if (adMobListNative != null && adMobListNative.getIsActive().equalsIgnoreCase("true")) {
                AppConstants.ADMOB_NATIVE_LIST_AD_UNIT_ID = adMobListNative.getId();
                AppConstants.bAdMobNativeListActive = true;
                basePreferences.saveString(AppConstants.ADMOB_NATIVE_LIST_ID, adMobListNative.getId());
                AppConstants.NATIVE_LIST_AD_INTERVAL = adMobListNative.getiTime();
                // A zero interval becomes 5, so iTime 0 gives an interval of 5 while iTime 8 stays
                // 8.
                if (adMobListNative.getiTime() == 0) {
                    AppConstants.NATIVE_LIST_AD_INTERVAL = 5;
                }
            }
            AdCls admobNative = arrData.getAdmobNative();
            if (admobNative != null && admobNative.getIsActive().equalsIgnoreCase("true")) {
                AppConstants.ADMOB_NATIVE_AD_UNIT_ID = admobNative.getId();
                AppConstants.bAdMobNativeActive = true;
                basePreferences.saveString(AppConstants.ADMOB_NATIVE_ID, admobNative.getId());

            }
            // Unlike the interstitial and list slots, a campaign time of 0 is stored as it is, and
            // the id is saved under a literal key instead of an AppConstants key.
            AdCls campaignAd = arrData.getCampaignAd();
            if (campaignAd != null && campaignAd.getIsActive().equalsIgnoreCase("true")) {
                AppConstants.bAppCampaignIdActive = true;
                AppConstants.ADMOB_CAMPAIGN_AD_UNIT_ID = campaignAd.getId();
                basePreferences.saveString("ADMOB_CAMPAIGN_ID", campaignAd.getId());
                AppConstants.iCampaignAdsAfterTimeLimit = campaignAd.getiTime();
            }
            // The title and message are replaced only when the server sends an update block, so
            // older values survive a response without one.
            if (arrData.getUpdateMessage() != null) {
                AppConstants.UPDATE_TITLE = arrData.getUpdateMessage().getStrTitle();
                AppConstants.UPDATE_MESSAGE = arrData.getUpdateMessage().getStrMessage();
            }
            if (arrData.getAppSetting()!=null){
                AppConstants.HOME_LIST=arrData.getAppSetting().getiHomeList();
                AppConstants.HOME_TITLE=arrData.getAppSetting().getiHomeTitle();
                AppConstants.SUB_LIST=arrData.getAppSetting().getiSubList();
                AppConstants.CAT_NAME=arrData.getAppSetting().getiCatName();
                AppConstants.LOGO=arrData.getAppSetting().getiLogo();
                AppConstants.IS_MULTI_LANG_APP=arrData.getAppSetting().getMultiLanguageApp();
                AppConstants.IS_ENCODING_REQUIRED=arrData.getAppSetting().isEncodingRequired();
                // Only HOME_LIST gets a fallback: 0 becomes 2, while the other settings are copied
                // as received.
                if (AppConstants.HOME_LIST==0){
                    AppConstants.HOME_LIST=2;
                }
            }
            // The privacy URL is overwritten only when present, so the dialog keeps its previous
            // URL otherwise.
            if (arrData.getStrPrivacyUrl()!=null){
                PrivacyPolicyDialog.PRIVACY_URL=arrData.getStrPrivacyUrl();
            }

            if (arrData.getiAppCategory()!=null){
                basePreferences.saveString(AppConstants.APP_TYPE,arrData.getiAppCategory());
            }

            InAppPurchase inAppPurchase = arrData.getInAppPurchase();
            // Purchases are enabled only when the block is marked "true" and carries a non-empty
            // purchase id; the base key is copied alongside without a check of its own.
            if (inAppPurchase != null && inAppPurchase.getStrActive().equalsIgnoreCase("true")) {
                if (inAppPurchase.getStrPurchaseId()!=null && !inAppPurchase.getStrPurchaseId().equalsIgnoreCase("")){
                    IAPDetails.strProductCode = inAppPurchase.getStrPurchaseId();
                    IAPDetails.strBase64 = inAppPurchase.getStrBaseKey();
                    IAPDetails.bIAP = true;
                }
            }
        }
        // These lines read the ids back from preferences rather than from the static fields, so
        // they show what is persisted, including values from earlier runs.
        MyLog.d("AdMob Banner Id ", basePreferences.getSavedString(AppConstants.ADMOB_BANNER_ID, ""));
        MyLog.d("AdMob Inter Id ", basePreferences.getSavedString(AppConstants.ADMOB_INTERSTITIALS_ID, ""));
        MyLog.d("AdMob Native Id ", basePreferences.getSavedString(AppConstants.ADMOB_NATIVE_ID, ""));
        MyLog.d("AdMob Native List Id ", basePreferences.getSavedString(AppConstants.ADMOB_NATIVE_LIST_ID, ""));
        MyLog.d("AdMob App Id ", basePreferences.getSavedString(AppConstants.ADMOB_APP_ID, ""));
    }


    /**
     * Converts the container's content into the shapes DataContainer expects. The container must
     * be non-null because it is dereferenced without a check, and each list is set only when the
     * server supplied it.
     */
    public void createDataList(AudioContainer mAudioContainer) {
        DataContainer dataContainer = DataContainer.getInstance();
        // If nothing is saved, "2G/EDGE" is used. That value, in any letter case, selects the low
        // link below; any other value, such as "3G", selects the mid link.
        String streamingQuality = basePreferences.getSavedString("com.brabelor.musiclib.STREAMING_QUALITY", "2G/EDGE");
        if (mAudioContainer.getAlAudio() != null) {
            AudioCls audioCls;
            for (int i = 0; i < mAudioContainer.getAlAudio().size(); i++) {
                audioCls = new AudioCls();
                audioCls.setiId(mAudioContainer.getAlAudio().get(i).getiId());
                audioCls.setStrTitle(mAudioContainer.getAlAudio().get(i).getStrTitle());
                audioCls.setStrAlbum(mAudioContainer.getAlAudio().get(i).getStrAlbum());
                audioCls.setStrArtist(mAudioContainer.getAlAudio().get(i).getStrArtist());
                audioCls.setStrSLinkLow(mAudioContainer.getAlAudio().get(i).getStrLowLink());
                audioCls.setStrSLinkMid(mAudioContainer.getAlAudio().get(i).getStrMidLink());
                audioCls.setStrCategory(mAudioContainer.getAlAudio().get(i).getStrCategory());
                audioCls.setStrTabName(mAudioContainer.getAlAudio().get(i).getStrTabName());
                if (streamingQuality.equalsIgnoreCase("2G/EDGE")) {
                    audioCls.setStrSLink(mAudioContainer.getAlAudio().get(i).getStrLowLink());
                } else {
                    audioCls.setStrSLink(mAudioContainer.getAlAudio().get(i).getStrMidLink());
                }
                // A fresh caller tune list is built for each audio item, but it is attached only
                // when the source list is non-null, so items without one keep AudioCls's own
                // default.
                ArrayList<CallerTuneCls> tempList = new ArrayList<>();
                if (mAudioContainer.getAlAudio().get(i).getAlCallertuneList() != null) {
                    CallerTuneCls callerTuneCls;
                    for (int j = 0; j < mAudioContainer.getAlAudio().get(i).getAlCallertuneList().size(); j++) {
                        callerTuneCls = new CallerTuneCls();
                        callerTuneCls.setiId(mAudioContainer.getAlAudio().get(i).getAlCallertuneList().get(j).getiId());
                        callerTuneCls.setStrNPName(mAudioContainer.getAlAudio().get(i).getAlCallertuneList().get(j).getStrNP_Name());
                        callerTuneCls.setStrSmsNo(mAudioContainer.getAlAudio().get(i).getAlCallertuneList().get(j).getStrSmsNo());
                        callerTuneCls.setStrSmsCode(mAudioContainer.getAlAudio().get(i).getAlCallertuneList().get(j).getStrSmsCode());
                        callerTuneCls.setiIsCalling(mAudioContainer.getAlAudio().get(i).getAlCallertuneList().get(j).getiIsCalling());
                        tempList.add(callerTuneCls);
                    }
                    audioCls.setAlCallerTuneCls(tempList);
                }

                alAudioList.add(audioCls);
            }
            // The audio library is replaced only when the response had an audio list; otherwise
            // DataContainer keeps its previous audio data.
            dataContainer.setAlAudioLib(alAudioList);
        }
        // The remaining lists are passed through without conversion, and a null list leaves the
        // matching DataContainer list unchanged.
        if (mAudioContainer.getAlMoreApps() != null) {
            dataContainer.setAlMoreAppsLib(mAudioContainer.getAlMoreApps());
        }
        if (mAudioContainer.getAlLyrics() != null) {
            dataContainer.setAlLyrics(mAudioContainer.getAlLyrics());
        }
        if (mAudioContainer.getAlVideo() != null) {
            dataContainer.setAlVideoLib(mAudioContainer.getAlVideo());
        }
        if (mAudioContainer.getAlWallpapers() != null) {
            dataContainer.setAlWallpaperLib(mAudioContainer.getAlWallpapers());
        }
        if (mAudioContainer.getAlCategories() != null) {
            dataContainer.setAlCategories(mAudioContainer.getAlCategories());
        }

        if (mAudioContainer.getAlSubCategories() != null) {
            dataContainer.setAlSubCategories(mAudioContainer.getAlSubCategories());
        }

        if (mAudioContainer.getAlLanguages() != null) {
            dataContainer.setAlAppLanguages(mAudioContainer.getAlLanguages());
        }

    }
}
