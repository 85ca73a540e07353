/*
 * Shows a voting campaign page in a WebView, driven by CampaignPresenter. onCreate sets the shared
 * AppConstants.isCampaignRunning flag, builds the presenter and asks it for the URL; the presenter
 * answers by calling showProgressDialog and then startCampaign. Every link the page opens is
 * intercepted, and a URL containing the completion keyword hands control back to the presenter's
 * campaignComplete, which ends the screen. The close icon, the back key and campaign completion
 * all leave through finishActivity, which logs analytics, sets AppConstants.showAds and clears the
 * running flag.
 */
package com.brabelor.code.activities.campaign.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.R;
import com.brabelor.code.activities.campaign.campaignpresenter.CampaignPresenter;
import com.brabelor.code.activities.campaign.campaingview.CampaignView;
import com.brabelor.code.activities.campaign.constants.CampaignConstants;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;

public class CampaignActivity extends AppCompatActivity implements View.OnClickListener, CampaignView {

    private WebView webView;
    private Context mContext;
    private ProgressDialog mProgressDialog;

    private CampaignPresenter campaignPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        AppConstants.isCampaignRunning = true;
        initViewsAndSupportClasses();
    }

    /*
    * @desc : initialize the require variable
    *
    * */
    private void initViewsAndSupportClasses() {
        mContext = this;
        // Must come after mContext is assigned, because the presenter's constructor calls
        // getAppContext to build its helpers and would otherwise receive null.
        campaignPresenter = new CampaignPresenter(this);
        ImageView ivClose = findViewById(R.id.iv_close_campaign);
        ivClose.setOnClickListener(this);
        webView = findViewById(R.id.webView_campaign);

        // Runs after the WebView lookup because the presenter calls startCampaign synchronously
        // from here, and startCampaign does nothing while webView is null.
        campaignPresenter.getCampaignUrlToLoad();

    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void startCampaign(String strUrlToLoad) {
        if (webView != null) {
            webView.loadUrl(strUrlToLoad);

            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            setAnalyticsData(CampaignConstants.URL_LOADED + strUrlToLoad);


            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Case-insensitive substring test, so a link such as ".../thankyou?id=3"
                    // counts as the end of voting and is never loaded.
                    if (url.toLowerCase().contains(CampaignConstants.CAMPAIGN_URL_END_KEYWORD.toLowerCase())) {
                        setAnalyticsData(CampaignConstants.CAMPAIGN_VOTE_COMPLETE);
                        campaignPresenter.campaignComplete();
                    } else {
                        view.loadUrl(url);
                        setAnalyticsData(CampaignConstants.URL_LOADED + url);
                    }
                    // Returning true keeps the WebView from navigating by itself; other links are
                    // loaded explicitly so that each one is logged.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    //hide the progress dialog
                    hideProgressDialog();
                }
            });
        }
    }

    @Override
    public void endCampaign() {
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        // Resets the shared flags and logs the close before the default back handling runs.
        finishActivity();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_close_campaign:
                finishActivity();
                break;

        }
    }

    /*
    * @desc : method for setting the analytics data
    *
    * */
    public void setAnalyticsData(String string) {
        // The same message is sent as both the action and the label of the event under the
        // campaign tag.
        AnalyticsHelper.getInstance(CampaignActivity.this).TrackEvent(CampaignConstants.TAG, string, string, null);
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }

    @Override
    public void finishActivity() {
        setAnalyticsData(CampaignConstants.VOTING_CLOSE);
        AppConstants.showAds = true;
        AppConstants.isCampaignRunning = false;
        finish();

    }

    @Override
    public void showProgressDialog() {
        // The dialog can be cancelled with the back key but not by touching outside it.
        mProgressDialog = ProgressDialog.show(this, "", "Please wait...", true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // mProgressDialog stays null until showProgressDialog has run.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
}
