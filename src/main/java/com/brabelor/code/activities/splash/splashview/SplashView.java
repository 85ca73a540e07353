/*
 * Contract for the splash screen view: progress display, launching the next screen, token and
 * in-app purchase hooks, and the remote API URLs and bundled asset names.
 */
package com.brabelor.code.activities.splash.splashview;

import com.brabelor.mvp.view.BaseView;

public interface SplashView extends BaseView {

    void showProgress();

    void launchCategoryActivity(boolean isToShowSearch);

    void launchBaseActivity();

    void hideProgress();

    void onRegisterToken();

    void callIAPService();

    String getLanguageApiUrl();

    String getVersionApiUrl();

    String getContentApiUrl();

    String getVersionNameInAsset();

    String getLanguageNameInAsset();

    String getContentNameInAsset();
}
