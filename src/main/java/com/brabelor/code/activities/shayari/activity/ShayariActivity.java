/*
 * Shows the shayari for one sub-category as a vertical list with a banner ad, and opens a details
 * screen when a row is tapped. onCreate builds the presenter first. Then setUpToolbar reads the
 * title from the intent and passes it, with the shared lyrics list, to the presenter.
 * showListOfShayari copies the list it receives and builds the RecyclerView. The adapter takes its
 * row count and binding from the presenter, while clicks come back here and index the local copy,
 * so both lists must hold the same items in the same order.
 */
package com.brabelor.code.activities.shayari.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.R;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.Lyrics;
import com.brabelor.automation.views.BannerAd;
import com.brabelor.code.activities.shayari.adapter.ShayariListAdapter;
import com.brabelor.code.activities.shayari.shayaripresenter.ShayariPresenter;
import com.brabelor.code.activities.shayari.shayariview.IShayariView;
import com.brabelor.mvp.analytics.AnalyticsHelper;

import java.util.ArrayList;

/**
 * Shayari Activity
 */
public class ShayariActivity extends AppCompatActivity implements IShayariView {

    RecyclerView rvShayariList;
    ShayariListAdapter shayariListAdapter;
    ShayariPresenter shayariPresenter;
    LinearLayoutManager linearLayoutManager;
    DataContainer dataContainer;
    Context context;
    /**
     * Local copy filled by showListOfShayari; onShayariItemClick reads title, url and text from it
     * by row position, so it starts empty rather than null.
     */
    ArrayList<Lyrics> alShayari = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayari_list);
        // Must run before setUpToolbar, which uses shayariPresenter and dataContainer.
        initSupportClasses();
        setUpToolbar();
        setUpBannerAd();
    }

    /**
     * Set up BannerAd
     */
    private void setUpBannerAd() {
        BannerAd bannerAd = new BannerAd(this);
        LinearLayout llBannerLayout = findViewById(R.id.ll_ads_container);
        bannerAd.setupAdMob("Shayari Activity", llBannerLayout);
    }

    /**
     * Initialise All Support Classes
     */
    private void initSupportClasses() {
        context = this;
        dataContainer = DataContainer.getInstance();
        shayariPresenter = new ShayariPresenter(this);

    }

    /**
     * Set Up Toolbar
     */
    private void setUpToolbar() {

        Toolbar toolbar = findViewById(R.id.text_toolbar);
        // Stays null when the intent has no SHAYARI_LIST_ACTIVITY_NAME extra; then no toolbar
        // title or analytics event is set, and null reaches the presenter.
        String strTitle = null;
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            if (intent.getExtras().getString("SHAYARI_LIST_ACTIVITY_NAME") != null) {
                strTitle = intent.getExtras().getString("SHAYARI_LIST_ACTIVITY_NAME");
                setAnalyticsData("Sub Category : " + strTitle);
                toolbar.setTitle(strTitle);
            }
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The status bar colour is only applied on API 21 and up; any exception is printed and
        // ignored so the list still loads.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorStatusBar));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last, after the toolbar is ready, handing the title and DataContainer's full lyrics
        // list to the presenter.
        shayariPresenter.getListOfShayariFromCategory(strTitle, dataContainer.getAlLyrics());
    }

    /**
     * Set Up List Adapter and Recycler View
     */
    private void setShayariAdapter() {
        // Each call creates a fresh adapter and layout manager, so a repeated showListOfShayari
        // rebuilds the list instead of notifying an existing adapter.
        rvShayariList = findViewById(R.id.rv_text);
        rvShayariList.setVisibility(View.VISIBLE);
        shayariListAdapter = new ShayariListAdapter(this, shayariPresenter);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvShayariList.setLayoutManager(linearLayoutManager);
        rvShayariList.setAdapter(shayariListAdapter);

    }

    /**
     * Get Application Context
     */
    @Override
    public Context getAppContext() {
        return context;
    }

    /**
     * Finish Activity
     */
    @Override
    public void finishActivity() {
        this.finish();
    }

    /**
     * Set Analytics Data
     */
    public void setAnalyticsData(String strLabel) {
        AnalyticsHelper.getInstance(this).TrackEvent("Shayari Activity", strLabel, strLabel, null);
    }

    /**
     * On Start Of Activity
     */
    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(this).onStart(
                getResources().getString(R.string.google_analytics),
                "Shayari Activity Started");
    }

    /**
     * On Stop Of Activity
     */
    @Override
    public void onStop() {
        // The stop event is sent before super.onStop, mirroring onStart, which tracks after
        // super.onStart.
        AnalyticsHelper.getInstance(this).onStop("Shayari Activity Stopped");
        super.onStop();
    }

    @Override
    public void showListOfShayari(ArrayList<Lyrics> alShayari) {
        this.alShayari.clear();
        this.alShayari.addAll(alShayari);
        setShayariAdapter();
    }

    @Override
    public void onShayariItemClick(View v, int pos) {
        // The extra keys match those ShayariDetailsActivity reads; tapping row 2, for example,
        // sends the title, url and text of alShayari.get(2).
        Intent intent = new Intent(this, ShayariDetailsActivity.class);
        intent.putExtra("SHAYARI_TITLE", alShayari.get(pos).getTitle());
        intent.putExtra("SHAYARI_URL", alShayari.get(pos).getStrLyricsUrl());
        intent.putExtra("SHAYARI_DATA", alShayari.get(pos).getStrLyricsText());
        setAnalyticsData("Shayari Clicked : " + alShayari.get(pos).getTitle());
        startActivity(intent);
    }

    /**
     * Check for Back Press Of ToolBar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so all menu selections count as handled; only the home
        // arrow finishes the screen.
        return true;
    }
}
