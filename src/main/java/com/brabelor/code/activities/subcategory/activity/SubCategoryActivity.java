/*
 * Shows the sub categories of one parent category in a grid and opens the main song screen when
 * one is tapped. The parent category name arrives as an Intent extra. setUpToolbar hands it to
 * SubCategoryPresenter, which filters the shared data and calls back setAdapter, or finishActivity
 * when nothing matches. A tap goes from SubCategoryAdapter to onSubCategoryClicked and then to the
 * presenter, which stores the navigation list and calls launchBaseActivity. The presenter must be
 * created before setUpToolbar runs, since the toolbar setup triggers the filtering.
 */
package com.brabelor.code.activities.subcategory.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.R;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.automation.views.BannerAd;
import com.brabelor.code.activities.subcategory.adapter.SubCategoryAdapter;
import com.brabelor.code.activities.subcategory.constants.SubCategoryConstants;
import com.brabelor.code.activities.subcategory.subcategorypresenter.SubCategoryPresenter;
import com.brabelor.code.activities.subcategory.subcategoryview.SubCategoryView;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;

import java.util.ArrayList;

public class SubCategoryActivity extends AppCompatActivity implements SubCategoryView {

    /**
     * The RecyclerView.
     */
    private RecyclerView rvSubCategory;
    /**
     * The SubCategoryPresenter.
     */
    private SubCategoryPresenter subCategoryPresenter;
    /**
     * The CategoryActivity Array List.
     */
    private ArrayList<CategoryModelClass> alSubCategories = new ArrayList<>();
    /**
     * The Category Name Holder.
     */
    private String strHeader = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub_category);

        this.rvSubCategory = findViewById(R.id.rv_sub_categories);
        // Created before setUpToolbar, which calls the presenter; the presenter constructor reads
        // this activity as its context.
        this.subCategoryPresenter = new SubCategoryPresenter(this);

        new BannerAd(this).setupAdMob(SubCategoryConstants.TAG,
                findViewById(R.id.sub_ll_ads));

        setUpToolbar();
    }

    /**
     * This Method sets Analytics Data.
     *
     * @param label Label.
     */
    public void setAnalyticsData(String label) {
        // Sends the label as both action and label under the screen tag, e.g.
        // SUB_CATEGORY_SELECTED followed by the tapped title.
        AnalyticsHelper.getInstance(this).
                TrackEvent(SubCategoryConstants.TAG, label, label, null);
    }

    /**
     * This Method sets Adapter to RecyclerView.
     *
     * @param alCategories Category array.
     */
    private void setUpAdapter(ArrayList<CategoryModelClass> alCategories) {
        // Grid with AppConstants.SUB_LIST columns that scrolls vertically.
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(this, AppConstants.SUB_LIST, LinearLayoutManager.VERTICAL,
                        false);
        this.rvSubCategory.setLayoutManager(gridLayoutManager);

        // The adapter gets this activity's own list, not a copy, so it shows the same order that
        // is used to resolve taps.
        final SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(this, alCategories);
        this.rvSubCategory.setAdapter(subCategoryAdapter);
    }

    /**
     * This method will called when list item is clicked in RecyclerView.
     *
     * @param iPosition Selected index of Category list.
     */
    public void onSubCategoryClicked(int iPosition) {
        // The presenter and this method each index their own list with the same position; the two
        // lists match because setAdapter copies the presenter's list in order.
        subCategoryPresenter.onSubCategorySelected(iPosition);
        setAnalyticsData(SubCategoryConstants.SUB_CATEGORY_SELECTED + alSubCategories.get(iPosition).getTitle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no selection is passed on; only the Up button acts, and
        // it closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * This Method set a Custom Toolbar to Activity.
     */
    private void setUpToolbar() {
        Intent intent = getIntent();
        // Without the extra, the header stays empty, the presenter is never asked, and the grid
        // gets no adapter.
        if (intent.getExtras() != null && intent.hasExtra(SubCategoryConstants.CATEGORY_NAME)) {
            strHeader = intent.getExtras().getString(SubCategoryConstants.CATEGORY_NAME);
            // May call finishActivity when no sub category matches; the rest of the toolbar setup
            // still runs afterwards.
            this.subCategoryPresenter.getCategoryArray(strHeader);
            setAnalyticsData(SubCategoryConstants.SUB_CATEGORY + strHeader);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(strHeader);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * This Method starts SongScreen Activity.
     */
    private void launchSongScreen() {

        Intent songIntent = new Intent(this, BaseActivity.class);
        // NOTIFICATION_CLICK is forwarded only when present and true; a false value is dropped.
        if (getIntent() != null && getIntent().hasExtra("NOTIFICATION_CLICK")) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")) {
                    songIntent.putExtra("NOTIFICATION_CLICK",
                            getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));
                }
            }
        }
        // Index 1 matches the position of the selected sub category in the list the presenter
        // stored, just after the Home entry at 0.
        songIntent.putExtra("FIRST_FRAGMENT_INDEX", 1);
        // REORDER_TO_FRONT brings an already running BaseActivity forward instead of stacking a
        // new one.
        songIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(songIntent);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(this).
                onStart(getResources().getString(R.string.google_analytics), SubCategoryConstants.ACTIVITY_STARTED);
    }

    @Override
    public void onStop() {
        // Analytics stop is reported before super.onStop, while onStart reports after
        // super.onStart.
        AnalyticsHelper.getInstance(this).onStop(SubCategoryConstants.ACTIVITY_STOPPED);
        super.onStop();
    }

    @Override
    public void setAdapter(final ArrayList<CategoryModelClass> alSubCategories) {
        // Replaces rather than appends, so a repeated call shows only the latest list.
        this.alSubCategories.clear();
        this.alSubCategories.addAll(alSubCategories);
        setUpAdapter(this.alSubCategories);
    }

    @Override
    public void launchBaseActivity(int iPosition) {
        // The position is not used; the presenter has already recorded the selected item in the
        // shared data.
        launchSongScreen();
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
