/*
 * Loads an interstitial ad and shows it two seconds after it loads. The static
 * AppConstants.showAds flag gates showing: a shown ad clears it, and a closed ad or failed load
 * sets it again and calls baseActivityView.restartAdsTimer so the view can schedule the next
 * attempt. Each ad event is also sent to analytics under this class's name.
 */
package com.brabelor.automation.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.brabelor.automation.activities.base.view.BaseActivityView;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.InAppMain;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.preference.BasePreferences;

public class InterstitialAd {

  private static final String TAG = InterstitialAd.class.getSimpleName();
  private Context context;
  private BaseActivityView baseActivityView;
  private InAppMain inAppMain;
  private BasePreferences basePreferences;

  /**
   * getAppContext must return an Activity, since it is cast to one here and in setAnalyticsData.
   */
  public InterstitialAd(BaseActivityView baseActivityView) {
    this.context = baseActivityView.getAppContext();
    inAppMain = new InAppMain((Activity) context);
    basePreferences = new BasePreferences(context);
    this.baseActivityView = baseActivityView;
  }

  /**
   * Method to set Analytics data on specific category and action provided.
   * 
   * @param strCategory
   *            {@link String} Category
   * @param strAction
   *            {@link String} Action
   */
  private void setAnalyticsData(String strCategory, String strAction) {
    AnalyticsHelper.getInstance((Activity) context).TrackEvent(strCategory, strAction, strAction,
        null);
  }

  /**
   * Method to set up of Ads. Loads an interstitial ad if interstitial ads are active, the
   * in-app purchase is not done and a non-empty ad unit id is available.
   */
  public void setupAdMob() {
    if (AppConstants.bAdMobInterstitialActive) {
      if (!inAppMain.checkIAPDone(IAPDetails.strProductCode)) {
        // A saved ad unit ID overrides the built-in default from AppConstants.
        String strAdUnitId = basePreferences.getSavedString(AppConstants.ADMOB_INTERSTITIALS_ID,
            AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID);
        if (strAdUnitId != null && !strAdUnitId.equals(""))
          loadInterstitialAd(strAdUnitId);
      }
    }
  }

  /**
   * Method to load Intersitial Ad.
   * 
   * @param strAdUnitId
   *            {@link String} Ad Unit Id.
   */
  private void loadInterstitialAd(String strAdUnitId) {
    // Each call builds a fresh ad object, so every setup call issues a new ad request.
    final com.google.android.gms.ads.InterstitialAd interstitial =
        new com.google.android.gms.ads.InterstitialAd(context);
    interstitial.setAdUnitId(strAdUnitId);
    AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
    interstitial.loadAd(adRequest);
    interstitial.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        // If showAds is already false, the loaded ad is simply not shown.
        if (AppConstants.showAds) {
          Toast.makeText(context, "Loading Ad.", Toast.LENGTH_SHORT).show();
          final Handler handler = new Handler();
          handler.postDelayed(new Runnable() {

            @Override
            public void run() {
              // The flag is checked again because it may have been cleared during the two-second
              // delay, for example by another interstitial shown meanwhile, and then this ad is
              // skipped.
              if (AppConstants.showAds) {
                interstitial.show();
                setAnalyticsData(TAG, "Interstitial Ad Loaded");
                // Clearing the flag blocks other loaded interstitials from showing until this one
                // closes or a load fails.
                AppConstants.showAds = false;
              }
            }
          }, 2 * 1000);
        }
      }

      @Override
      public void onAdOpened() {
        super.onAdOpened();
        setAnalyticsData(TAG, "Interstitial Ad Open");
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        // A failed load resets the flag and restarts the view's timer, the same as a close, so a
        // later attempt can show.
        AppConstants.showAds = true;
        setAnalyticsData(TAG, "Interstitial Ad Failed to load : " + errorCode);
        baseActivityView.restartAdsTimer();
      }

      @Override
      public void onAdClosed() {
        AppConstants.showAds = true;
        setAnalyticsData(TAG, "Interstitial Ad Closed");
        baseActivityView.restartAdsTimer();
      }

    });
  }
}
