/*
 * Shows one shayari's full text under a titled toolbar with a banner ad. The title, url and text
 * arrive as intent extras from the list screen, and getDataFromIntent hands them to
 * ShayariDetailsPresenter. setShayariDetailsToShow, required by the view interface, puts the text
 * on screen and logs where it came from. showProgress and hideProgress manage a blocking dialog.
 */
package com.brabelor.code.activities.shayari.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.R;
import com.brabelor.automation.views.BannerAd;
import com.brabelor.code.activities.shayari.shayaripresenter.ShayariDetailsPresenter;
import com.brabelor.code.activities.shayari.shayariview.IShayariDetailsView;
import com.brabelor.mvp.analytics.AnalyticsHelper;

/**
 * Shayari Details Activity To Show Shayari Details Of Selected Item
 */

public class ShayariDetailsActivity extends AppCompatActivity implements IShayariDetailsView {
    private Context mContext;
    private ShayariDetailsPresenter mShayariDetailsPresenter;
    private ProgressDialog mProgressDialog;
    private TextView tvShayariDetails;
    /**
     * Filled only from intent extras; any missing or null extra leaves its field null.
     */
    String strShayariTitle,strShayariUrl,strShayariData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayari_details);
        // Must come before getDataFromIntent, which calls the presenter; setShayariDetailsToShow
        // also needs tvShayariDetails already found.
        initSupportClasses();
        // Runs before setUpToolbar so strShayariTitle is known when the toolbar title is set.
        getDataFromIntent();
        setUpToolbar();
        setUpBannerAd();
    }

    private void setUpBannerAd() {
        BannerAd bannerAd = new BannerAd(this);
        LinearLayout llBannerLayout = findViewById(R.id.ll_ads_container_shayari_details);
        bannerAd.setupAdMob("Shayari Details Activity", llBannerLayout);
    }

    /**
     * Initialise All Support Classes
     */
    private void initSupportClasses() {
        mContext = this;
        mShayariDetailsPresenter = new ShayariDetailsPresenter(this);
        tvShayariDetails=findViewById(R.id.tv_shayari_details);
    }

    private void getDataFromIntent(){
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Together, hasExtra and the null check mean only a present, non-null string replaces
            // the field.
            if(intent.hasExtra("SHAYARI_TITLE"))
            if (intent.getExtras().getString("SHAYARI_TITLE") != null) {
                strShayariTitle = intent.getExtras().getString("SHAYARI_TITLE");
            }
            if(intent.hasExtra("SHAYARI_URL"))
            if (intent.getExtras().getString("SHAYARI_URL") != null) {
                strShayariUrl = intent.getExtras().getString("SHAYARI_URL");
            }
            if(intent.hasExtra("SHAYARI_DATA"))
            if (intent.getExtras().getString("SHAYARI_DATA") != null) {
                strShayariData = intent.getExtras().getString("SHAYARI_DATA");
            }
            // Called only when the intent has an extras bundle; without one the presenter is never
            // asked and the text view stays as laid out.
            mShayariDetailsPresenter.getShayariDetailsToShow(strShayariTitle,strShayariUrl,strShayariData);
        }


    }

    /**
     * Set Up Toolbar
     */
    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_shayari_details);
        // The title may be null if SHAYARI_TITLE was absent.
        toolbar.setTitle(strShayariTitle);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The status bar colour needs API 21; failures are printed and ignored so the screen still
        // opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Implement Selection Of Memnu Of ToolBar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Return Context
     */
    @Override
    public Context getAppContext() {
        return mContext;
    }

    /**
     * Finish Activity
     */
    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Set Analytics of Activity
     */
    public void setAnalyticsData(String strLabel) {
        AnalyticsHelper.getInstance(this).TrackEvent("Shayari Details Activity", strLabel, strLabel, null);
    }

    /**
     * Start Activity
     */
    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(this).onStart(
                getResources().getString(R.string.google_analytics),
                "Shayari Details Activity Started");
    }

    /**
     * Stop Activity
     */
    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(this).onStop("Shayari Details Activity Stopped");
        super.onStop();
    }

    /**
     * Show Progress Bar
     */
    @Override
    public void showProgress() {
        // ProgressDialog.show already displays an indeterminate dialog; it can be dismissed with
        // back but not by touching outside it.
        mProgressDialog = ProgressDialog.show(this, "", "Please wait...", true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * Hide Progress Bar
     */
    @Override
    public void hideProgress() {
        // Checking for null and isShowing lets hideProgress be called before any showProgress, or
        // after a dismissal, without error.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void setShayariDetailsToShow(String strTitle,String strUrl,String strShayariData,boolean isDataFromUrl) {
        // Picks one of three analytics labels. With isDataFromUrl true and text "abc" it logs
        // loaded from url. With true and null or empty text it logs unable to load. With false it
        // logs load from text.
        if(isDataFromUrl){
            if ((strShayariData != null) && (!strShayariData.equalsIgnoreCase(""))) {
                setAnalyticsData("Shayari loaded from url "+strUrl);
            }else {
                setAnalyticsData("Shayari unable to load from url "+strUrl);
            }
        }else{
            setAnalyticsData("Shayari load from text");
        }
        // The text is set in every case, so a failed url load shows empty or null text.
        tvShayariDetails.setText(strShayariData);
    }

}
