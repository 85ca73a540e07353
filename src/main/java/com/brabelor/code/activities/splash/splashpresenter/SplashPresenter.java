package com.brabelor.code.activities.splash.splashpresenter;

import android.app.Activity;
import android.content.Context;

import com.R;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.fragments.aboutus.fragment.FragmentAboutUs;
import com.brabelor.automation.fragments.downloaded.fragment.FragmentDownloaded;
import com.brabelor.automation.fragments.favourite.fragment.FragmentFavourite;
import com.brabelor.automation.fragments.pager.fragment.SongListPagerFragment;
import com.brabelor.automation.fragments.singlelist.fragment.FragmentSongsList;
import com.brabelor.automation.fragments.video.fragment.FragmentVideoList;
import com.brabelor.automation.helpers.network.DownloadHelper;
import com.brabelor.automation.utils.LanguageUtil;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.code.MainApplication;
import com.brabelor.code.activities.splash.constants.AdConstants;
import com.brabelor.code.activities.splash.constants.ClassValuesIds;
import com.brabelor.code.activities.splash.constants.SplashConstants;
import com.brabelor.code.activities.splash.entities.AudioContainer;
import com.brabelor.code.activities.splash.interfaces.CallApi;
import com.brabelor.code.activities.splash.splashview.SplashView;
import com.brabelor.code.mvp.utilities.ParserHelper;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.InAppMain;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.constants.IAutomationConstants;
import com.brabelor.mvp.network.WebController;
import com.brabelor.mvp.utilities.common.BaseUtilities;
import com.brabelor.mvp.utilities.preference.BasePreferences;

import java.io.File;
import java.util.ArrayList;

/**
 * Start-up of the app: fills the id registry, registers the push token once a day, loads the
 * version, content and language documents (from the server when its version is newer than the
 * stored one, else from the cache or the assets) and opens the screen the content's AppType names.
 */
public class SplashPresenter implements WebController.WebResponseListener, CallApi {

    private static final long TOKEN_REGISTRATION_INTERVAL = 24 * 60 * 60 * 1000L;

    private SplashView splashView;
    private Context context;
    private BasePreferences basePreferences;
    private BaseUtilities baseUtilities;
    private ParserHelper parserHelper;
    private Gson gson;

    /** The server's version document, cached with the new content once that has arrived. */
    private String strServerVersionJson;
    private int iServerVersion;
    /** True while the content of a newer version is downloaded. */
    private boolean bNeedToRefresh;
    private boolean bNewVersionLoaded;
    /** Each offline reader runs once, so a failure after it does not ask the network again. */
    private boolean bOfflineContentTried;
    private boolean bOfflineLanguageTried;
    /** Set when a request is sent, to tell a reader that went to the network from one that failed. */
    private boolean bRequestSent;

    public SplashPresenter(SplashView splashView) {
        this.splashView = splashView;
        context = splashView.getAppContext();
        basePreferences = new BasePreferences(context);
        baseUtilities = new BaseUtilities(context);
        parserHelper = new ParserHelper(context);
        gson = new GsonBuilder().setDateFormat(SplashConstants.M_D_YY_HH_MM_A).create();
    }

    /**
     * Fills the id registry; runs before the content, whose ad ids overwrite the shipped ones.
     */
    public void initializeClasses() {
        new ClassValuesIds().setMusicLibraryClasses(context);
    }

    /**
     * Registers the push token when the last registration is more than 24 hours old, then loads
     * the content.
     */
    public void checkTokenRegistrationTime() {
        long lLastRegistration = basePreferences.getSavedLong(AppConstants.TOKEN_REGISTRATION_TIME);
        if (System.currentTimeMillis() - lLastRegistration > TOKEN_REGISTRATION_INTERVAL) {
            MyLog.d(SplashConstants.TAG, SplashConstants.TOKEN_REGISTRATION_CALLED);
            try {
                splashView.onRegisterToken();
            } catch (Exception e) {
                // A device that refuses the device details must not stop the start-up.
                e.printStackTrace();
            }
        }
        loadContent();
    }

    /**
     * Sends the token registration; the time is saved when the server accepts it.
     */
    public void callTokenRegistrationApi(String strUrl, int requestId) {
        sendRequest(strUrl, requestId);
    }

    private void loadContent() {
        splashView.showProgress();
        AppConstants.CURRENT_VERSION_JSON = basePreferences.getSavedFloat(AppConstants.VERSION);
        if (baseUtilities.isOnline()) {
            callVersionApi(splashView.getVersionApiUrl(), AppConstants.VERSION_JSON);
        } else {
            loadOfflineContent();
        }
    }

    @Override
    public void callVersionApi(String url, int requestId) {
        sendRequest(url, requestId);
    }

    @Override
    public void callContentApi(String url, int requestId) {
        callContentApi(url, requestId, false);
    }

    @Override
    public void callContentApi(String url, int requestId, boolean needToRefresh) {
        bNeedToRefresh = needToRefresh;
        sendRequest(url, requestId);
    }

    private void sendRequest(String strUrl, int requestId) {
        bRequestSent = true;
        WebController webController = new WebController<>(Request.Method.GET, strUrl, this, requestId);
        MainApplication.getRequestQueue(context).add(webController);
    }

    @Override
    public void onResponse(String response) {}

    @Override
    public void onErrorResponse(VolleyError error) {}

    @Override
    public void onWebRequestResponse(String strResponse, int requestId) {
        switch (requestId) {
            case AppConstants.VERSION_JSON:
                onVersionLoaded(strResponse);
                break;
            case AppConstants.CONTENT_JSON:
                onContentDownloaded(strResponse);
                break;
            case AppConstants.LANGUAGE_JSON:
                onLanguageDownloaded(strResponse);
                break;
            case AppConstants.TOKEN_REGISTRATION:
                basePreferences.saveLong(AppConstants.TOKEN_REGISTRATION_TIME, System.currentTimeMillis());
                MyLog.d(SplashConstants.TAG, SplashConstants.TOKEN_REGISTRATION_SUCCESSFUL);
                break;
        }
    }

    @Override
    public void onWebRequestError(String strError, int requestId) {
        switch (requestId) {
            case AppConstants.VERSION_JSON:
            case AppConstants.CONTENT_JSON:
                loadOfflineContent();
                break;
            case AppConstants.LANGUAGE_JSON:
                loadOfflineLanguages();
                break;
            case AppConstants.TOKEN_REGISTRATION:
                MyLog.e(SplashConstants.TAG, SplashConstants.TOKEN_REGISTRATION_FAILED + " : " + strError);
                break;
        }
    }

    /**
     * Downloads the content when the server's version is newer than the stored one.
     */
    private void onVersionLoaded(String strResponse) {
        AudioContainer versionContainer = parse(strResponse);
        if (versionContainer != null && versionContainer.getiVersion() > AppConstants.CURRENT_VERSION_JSON) {
            strServerVersionJson = strResponse;
            iServerVersion = versionContainer.getiVersion();
            callContentApi(splashView.getContentApiUrl(), AppConstants.CONTENT_JSON, true);
        } else {
            loadOfflineContent();
        }
    }

    /**
     * Caches the downloaded content (and, for a new version, the version document and number).
     */
    private void onContentDownloaded(String strResponse) {
        AudioContainer contentContainer = parse(strResponse);
        if (contentContainer == null) {
            loadOfflineContent();
            return;
        }
        parserHelper.encryptAndSaveJSON(splashView.getContentNameInAsset(), strResponse);
        if (bNeedToRefresh) {
            parserHelper.encryptAndSaveJSON(splashView.getVersionNameInAsset(), strServerVersionJson);
            basePreferences.saveFloat(AppConstants.VERSION, iServerVersion);
            AppConstants.CURRENT_VERSION_JSON = iServerVersion;
            bNewVersionLoaded = true;
        }
        onContentLoaded(contentContainer);
    }

    /**
     * Reads the content from the cache, else the assets, else the network; a cache that cannot
     * be read is dropped for the shipped content.
     */
    private void loadOfflineContent() {
        if (bOfflineContentTried) {
            onNothingLoaded();
            return;
        }
        bOfflineContentTried = true;
        String strName = splashView.getContentNameInAsset();
        bRequestSent = false;
        AudioContainer contentContainer = parserHelper.parseOfflineContentJson(splashView.getContentApiUrl(), strName, AppConstants.CONTENT_JSON, false, this);
        if (contentContainer == null && !bRequestSent && deleteCachedFile(strName)) {
            basePreferences.saveFloat(AppConstants.VERSION, 0);
            contentContainer = parserHelper.parseOfflineContentJson(splashView.getContentApiUrl(), strName, AppConstants.CONTENT_JSON, false, this);
        }
        if (contentContainer != null) {
            onContentLoaded(contentContainer);
        } else if (!bRequestSent) {
            onNothingLoaded();
        }
    }

    private void onContentLoaded(AudioContainer contentContainer) {
        AdConstants adConstants = new AdConstants(context);
        adConstants.setAdsData(contentContainer);
        adConstants.createDataList(contentContainer);
        if (IAPDetails.bIAP) {
            splashView.callIAPService();
        }
        AppConstants.isMultipleAppLang = false;
        if (contentContainer.getAppSetting() != null && contentContainer.getAppSetting().getMultiLanguageApp()) {
            if (bNewVersionLoaded) {
                callContentApi(splashView.getLanguageApiUrl(), AppConstants.LANGUAGE_JSON);
            } else {
                loadOfflineLanguages();
            }
        } else {
            launchNextScreen();
        }
    }

    private void onLanguageDownloaded(String strResponse) {
        AudioContainer languageContainer = parse(strResponse);
        if (languageContainer != null && languageContainer.getAlLanguages() != null) {
            parserHelper.encryptAndSaveJSON(splashView.getLanguageNameInAsset(), strResponse);
            onLanguagesLoaded(languageContainer);
        } else {
            loadOfflineLanguages();
        }
    }

    private void loadOfflineLanguages() {
        if (bOfflineLanguageTried) {
            launchNextScreen();
            return;
        }
        bOfflineLanguageTried = true;
        String strName = splashView.getLanguageNameInAsset();
        bRequestSent = false;
        AudioContainer languageContainer = parserHelper.parseOfflineLanguageJson(splashView.getLanguageApiUrl(), strName, AppConstants.LANGUAGE_JSON, this);
        if (languageContainer == null && !bRequestSent && deleteCachedFile(strName)) {
            languageContainer = parserHelper.parseOfflineLanguageJson(splashView.getLanguageApiUrl(), strName, AppConstants.LANGUAGE_JSON, this);
        }
        if (languageContainer != null || !bRequestSent) {
            onLanguagesLoaded(languageContainer);
        }
    }

    private void onLanguagesLoaded(AudioContainer languageContainer) {
        if (languageContainer != null && languageContainer.getAlLanguages() != null
                && !languageContainer.getAlLanguages().isEmpty()) {
            DataContainer.getInstance().setAlAppLanguages(languageContainer.getAlLanguages());
            AppConstants.isMultipleAppLang = true;
        }
        launchNextScreen();
    }

    /**
     * Nothing could be read from anywhere: the splash stays with the message.
     */
    private void onNothingLoaded() {
        splashView.hideProgress();
        baseUtilities.showSnackBar(AppConstants.DataNotAvailable);
    }

    private void launchNextScreen() {
        splashView.hideProgress();
        String strAppType = basePreferences.getSavedString(AppConstants.APP_TYPE, "");
        if (strAppType.equalsIgnoreCase(IAutomationConstants.APP_CATEGORY)) {
            splashView.launchCategoryActivity(false);
        } else if (strAppType.equalsIgnoreCase(IAutomationConstants.APP_CATEGORY_SEARCH)) {
            splashView.launchCategoryActivity(true);
        } else {
            setHomeItems(strAppType);
            splashView.launchBaseActivity();
        }
    }

    /**
     * The navigation list of a list app: its own list first, then the fixed items of the
     * category screens.
     */
    private void setHomeItems(String strAppType) {
        DataContainer dataContainer = DataContainer.getInstance();
        ArrayList<HomeItemCls> alHomeItems = new ArrayList<>();

        HomeItemCls homeObj = new HomeItemCls();
        homeObj.setStrTitleText(context.getString(R.string.app_name));
        if (strAppType.equalsIgnoreCase(IAutomationConstants.APP_VIDEO_LIST)) {
            homeObj.setItemFragment(FragmentVideoList.class);
            homeObj.setAlVideo(dataContainer.getAlVideoLib());
        } else {
            if (strAppType.equalsIgnoreCase(IAutomationConstants.APP_PAGER_LIST)
                    || strAppType.equalsIgnoreCase(IAutomationConstants.APP_PAGER_LIST_CALLERTUNE)) {
                homeObj.setItemFragment(SongListPagerFragment.class);
            } else {
                homeObj.setItemFragment(FragmentSongsList.class);
            }
            homeObj.setCallerTune(strAppType.equalsIgnoreCase(IAutomationConstants.APP_SINGLE_LIST_CALLERTUNE)
                    || strAppType.equalsIgnoreCase(IAutomationConstants.APP_PAGER_LIST_CALLERTUNE));
            homeObj.setAlAudio(dataContainer.getAlAudioLib());
        }
        alHomeItems.add(homeObj);

        homeObj = new HomeItemCls();
        homeObj.setStrTitleText(IAutomationConstants.FAVOURITES);
        homeObj.setItemFragment(FragmentFavourite.class);
        alHomeItems.add(homeObj);

        homeObj = new HomeItemCls();
        homeObj.setStrTitleText(IAutomationConstants.DOWNLOADS);
        homeObj.setItemFragment(FragmentDownloaded.class);
        homeObj.setAlAudio(dataContainer.getAlAudioLib());
        homeObj.setAlVideo(dataContainer.getAlVideoLib());
        alHomeItems.add(homeObj);

        if (IAPDetails.bIAP && !new InAppMain((Activity) context).checkIAPDone(IAPDetails.strProductCode)) {
            homeObj = new HomeItemCls();
            homeObj.setStrTitleText(IAutomationConstants.ADS_FREE);
            homeObj.setbInAppRequired(true);
            alHomeItems.add(homeObj);
        }

        if (AppConstants.isMultipleAppLang) {
            LanguageUtil languageUtil = LanguageUtil.getInstance();
            languageUtil.initLanguageUtil(context);
            // No language chosen yet (-1) shows the first one.
            int iLanguage = Math.max(languageUtil.getLanguageSavedIndex(), 0);
            homeObj = new HomeItemCls();
            homeObj.setStrTitleText(dataContainer.getAlAppLanguages().get(iLanguage).getLangTitle());
            homeObj.setLanguageRequired(true);
            alHomeItems.add(homeObj);
        }

        homeObj = new HomeItemCls();
        homeObj.setStrTitleText(IAutomationConstants.SETTINGS);
        homeObj.setSettingRequired(true);
        alHomeItems.add(homeObj);

        homeObj = new HomeItemCls();
        homeObj.setStrTitleText(IAutomationConstants.SHARE_APP);
        homeObj.setShareAppRequired(true);
        alHomeItems.add(homeObj);

        homeObj = new HomeItemCls();
        homeObj.setStrTitleText(IAutomationConstants.ABOUT_US);
        homeObj.setItemFragment(FragmentAboutUs.class);
        alHomeItems.add(homeObj);

        dataContainer.setAlHomeItems(alHomeItems);
    }

    private AudioContainer parse(String strJson) {
        try {
            return gson.fromJson(strJson, AudioContainer.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean deleteCachedFile(String strName) {
        File file = new File(new DownloadHelper(context).getStrDefaultFolder() + strName);
        return file.exists() && file.delete();
    }
}
