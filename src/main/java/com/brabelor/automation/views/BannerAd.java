package com.brabelor.automation.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.InAppMain;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.preference.BasePreferences;

public class BannerAd {

  private Context context;
  private InAppMain inAppMain;
  private BasePreferences basePreferences;

  /**
   * The context must be an Activity. InAppMain and the analytics calls cast it.
   */
  public BannerAd(Context context) {
    this.context = context;
    inAppMain = new InAppMain((Activity) context);
    basePreferences = new BasePreferences(context);
  }

  /**
   * Method to set Analytics data on specific category and action provided.
   * 
   * @param strCategory
   *            {@link String} Category
   * @param strAction
   *            {@link String} Action
   */
  public void setAnalyticsData(String strCategory, String strAction) {
    AnalyticsHelper.getInstance((Activity) context).TrackEvent(strCategory, strAction, strAction,
        null);
  }

  /**
   * Method to set up of Ads. Loads a banner ad if banner ads are active, the in-app purchase
   * is not done and a non-empty ad unit id is available.
   */
  public void setupAdMob(String category, LinearLayout adLayout) {
    // Ads load only when banners are enabled and the purchase tracked by IAPDetails.strProductCode
    // is not done.
    if (AppConstants.bAdMobBannerActive) {
      if (!inAppMain.checkIAPDone(IAPDetails.strProductCode)) {
        // A unit id saved in preferences overrides the built-in default.
        String strAdUnitId = basePreferences.getSavedString(AppConstants.ADMOB_BANNER_ID,
            AppConstants.ADMOB_BANNER_AD_UNIT_ID);
        // A null or empty id skips loading, and the layout is left untouched.
        if (strAdUnitId != null && !strAdUnitId.equals(""))
          loadBannerAd(category, strAdUnitId, adLayout);
      }
    }
  }

  /**
   * Method to load Banner Ad on View.
   * 
   * @param strAdUnitId
   *            {@link String} Ad unit Id.
   */
  private void loadBannerAd(final String category, String strAdUnitId, final LinearLayout adLayout) {
    final AdView mAdView = new AdView(context);
    mAdView.setAdSize(AdSize.SMART_BANNER);
    mAdView.setAdUnitId(strAdUnitId);
    // Old views are removed first so that repeated calls keep a single banner in the layout; an
    // old banner is destroyed, which stops its loading and refreshing.
    for (int i = 0; i < adLayout.getChildCount(); i++) {
      if (adLayout.getChildAt(i) instanceof AdView) ((AdView) adLayout.getChildAt(i)).destroy();
    }
    adLayout.removeAllViews();
    adLayout.addView(mAdView);
    final AdRequest.Builder builder = new AdRequest.Builder();
    builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
    // Every request is tagged for child-directed treatment.
    AdRequest adRequest = builder.tagForChildDirectedTreatment(true).build();
    mAdView.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        // The ad and its container are shown only once an ad has actually loaded.
        mAdView.setVisibility(View.VISIBLE);
        adLayout.setVisibility(View.VISIBLE);
        setAnalyticsData(category, "Banner Ad Loaded");
      }

      @Override
      public void onAdOpened() {
        super.onAdOpened();
        setAnalyticsData(category, "Banner Ad Opened");
      }

      @Override
      public void onAdClosed() {
        super.onAdClosed();
        setAnalyticsData(category, "Banner Ad Closed");
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // On failure the container is collapsed, so it takes no space.
        mAdView.setVisibility(View.GONE);
        adLayout.setVisibility(View.GONE);
        setAnalyticsData(category, "Banner Ad Failed to load : " + errorCode);
      }
    });
    mAdView.loadAd(adRequest);
  }
}
