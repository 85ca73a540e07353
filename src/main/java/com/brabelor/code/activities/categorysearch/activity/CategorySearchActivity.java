/*
 * Shows a searchable grid of categories and opens the screen that matches the one tapped. onCreate
 * builds the toolbar, creates the presenter and asks it for the full list. Each query typed in the
 * SearchView goes to that same presenter. Lists arrive through setAdapter, which refills
 * mAllCategories and rebuilds the grid adapter. onCategoryClicked hands the tapped position to the
 * presenter, and the launch methods read the title at the position they are given. Back presses go
 * to the presenter's exit dialog, and finishActivity closes the screen.
 */
package com.brabelor.code.activities.categorysearch.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.R;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.automation.views.BannerAd;
import com.brabelor.code.activities.categorysearch.adapter.CategorySearchAdapter;
import com.brabelor.code.activities.categorysearch.categorysearchpresenter.CategorySearchPresenter;
import com.brabelor.code.activities.categorysearch.categorysearchview.ICategorySearchView;
import com.brabelor.code.activities.shayari.activity.ShayariActivity;
import com.brabelor.code.activities.subcategory.activity.SubCategoryActivity;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;

import java.util.ArrayList;

public class CategorySearchActivity extends AppCompatActivity implements ICategorySearchView {
    CategorySearchPresenter categorySearchPresenter;
    private RecyclerView rvCategories;
    private Context mContext;
    /**
     * Rows now shown in the grid. The same instance is passed to each CategorySearchAdapter, so
     * adapter rows and launch positions index one list.
     */
    private ArrayList<CategoryModelClass> mAllCategories;
    /**
     * This field and searchViewItem are set only in onCreateOptionsMenu, which is why
     * closeSearchView checks both for null.
     */
    private SearchView searchView;
    private MenuItem searchViewItem;


    /**
     * Creating the list here means it exists before onCreate and before any setAdapter call.
     */
    public CategorySearchActivity() {
        mAllCategories = new ArrayList<>();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_search);
        // The toolbar becomes the support action bar first, so the search menu built later in
        // onCreateOptionsMenu has a bar to sit in.
        setUpToolbar();
        initViewAndSupportClasses();
        setUpBannerAd();
    }

    private void setUpBannerAd() {
        BannerAd bannerAd = new BannerAd(this);
        bannerAd.setupAdMob("Category Search Activity", findViewById(R.id.ll_ads_activity_category_search));
    }

    private void initViewAndSupportClasses() {
        // mContext is assigned only here, so getAppContext returns null if it is called before
        // onCreate.
        mContext = this;
        categorySearchPresenter = new CategorySearchPresenter(this);
        rvCategories = findViewById(R.id.rv_activity_category_search);
        // The list request comes last, after rvCategories is found, because setAdapter needs that
        // view to attach the grid.
        categorySearchPresenter.getAllSearchCategoryList();
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_activity_category_search);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.app_name));
    }

    /**
     * Sends one event under the screen's name, passing the same text as both the action and the
     * label.
     */
    public void setAnalyticsData(String strData) {
        AnalyticsHelper.getInstance(CategorySearchActivity.this).TrackEvent("Category Search Activity", strData, strData, null);
    }

    public void onCategoryClicked(int iClickedCategoryPosition) {
        // Read before the presenter closes the search view, which puts the whole list back.
        String strLabel = "Category Selected : " + mAllCategories.get(iClickedCategoryPosition).getTitle();
        // The presenter gets both the tapped row and the number getActualSearchListPosition
        // returns for that row's title.
        categorySearchPresenter.onCategorySelected(iClickedCategoryPosition,
                categorySearchPresenter.getActualSearchListPosition(mAllCategories.get(iClickedCategoryPosition).getTitle()));

        // For a tapped title of Love, the label sent is "Category Selected : Love".
        setAnalyticsData(strLabel);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_search_menu, menu);

        // The SearchView is made in code and set as the item's action view, so its query listener
        // is attached here rather than in a layout.
        searchViewItem = menu.findItem(R.id.menu_search_activity);
        searchView = new SearchView(CategorySearchActivity.this);
        searchViewItem.setActionView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and every change in text send the query to the presenter, so the
                // grid filters as the user types; returning false keeps the SearchView's own
                // default handling.
                categorySearchPresenter.getSearchItemCategoryList(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                categorySearchPresenter.getSearchItemCategoryList(newText);
                return false;
            }
        });

        // Returning true lets the menu show.
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only asks the presenter to show its exit
        // dialog; closing happens through finishActivity.
        categorySearchPresenter.showExitDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(CategorySearchActivity.this).onStart(getResources().getString(R.string.google_analytics), "Category Search Activity Started");

    }

    @Override
    public void onStop() {
        // Analytics is stopped before super.onStop, the reverse of onStart, where it starts after
        // super.onStart.
        AnalyticsHelper.getInstance(CategorySearchActivity.this).onStop("Category Search Activity Stopped");
        super.onStop();
    }

    @Override
    public Context getAppContext() {
        return mContext;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setAdapter(ArrayList<CategoryModelClass> arrayList) {
        // The list is refilled in place instead of being replaced, which keeps the reference the
        // adapter and the launch methods share; the grid is then rebuilt from it.
        mAllCategories.clear();
        mAllCategories.addAll(arrayList);
        setSearchCategoryAdapter();
    }

    @Override
    public void launchSubCategoryScreen(int iCategoryPosition) {
        Intent intentSubCategory;
        boolean blnLaunchFromNotification = false;

        // NOTIFICATION_CLICK is copied from this activity's intent and stays false when the extra
        // is missing; a launch from a notification carrying true passes true on to
        // SubCategoryActivity.
        if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras() != null)
            blnLaunchFromNotification = getIntent().getExtras().getBoolean("NOTIFICATION_CLICK");

        intentSubCategory = new Intent(CategorySearchActivity.this, SubCategoryActivity.class);
        // The sub category screen learns which category to show only by its title, read from the
        // current list at the given position.
        intentSubCategory.putExtra("CATEGORY_NAME", mAllCategories.get(iCategoryPosition).getTitle());
        intentSubCategory.putExtra("NOTIFICATION_CLICK", blnLaunchFromNotification);
        CategorySearchActivity.this.startActivity(intentSubCategory);
    }

    @Override
    public void launchLyricsScreen(int iCategoryPosition) {
        Intent intentShayari = new Intent(CategorySearchActivity.this, ShayariActivity.class);
        intentShayari.putExtra("SHAYARI_LIST_ACTIVITY_NAME", mAllCategories.get(iCategoryPosition).getTitle());
        CategorySearchActivity.this.startActivity(intentShayari);
    }

    @Override
    public void launchBaseActivity(int iCategoryPosition) {

        // The position is ignored; every category that reaches here opens the same song screen.
        launchSongScreen();
    }

    @Override
    public void closeSearchView() {
        // Before the options menu has been created both fields are null and nothing here runs.
        if (searchViewItem != null) {
            searchViewItem.collapseActionView();
        }

        if (searchView != null) {
            searchView.clearFocus();
            // Clearing focus, iconifying and collapsing return the SearchView to its closed icon
            // state.
            searchView.setIconified(true);
            searchView.setIconifiedByDefault(true);
            searchView.onActionViewCollapsed();
        }
    }

    private void setSearchCategoryAdapter() {

        // The span count comes from AppConstants.HOME_LIST: 1 gives a single-column list, 2 a
        // two-column grid. A new layout manager and a new adapter are made on each call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, AppConstants.HOME_LIST, LinearLayout.VERTICAL,
                false);
        rvCategories.setLayoutManager(gridLayoutManager);
        CategorySearchAdapter categorySearchAdapter = new CategorySearchAdapter(CategorySearchActivity.this, mAllCategories);
        rvCategories.setAdapter(categorySearchAdapter);

    }

    private void launchSongScreen() {
        Intent intent = new Intent(CategorySearchActivity.this, BaseActivity.class);
        // Unlike launchSubCategoryScreen, this adds NOTIFICATION_CLICK only when it is true;
        // otherwise the extra is left out.
        if (getIntent() != null && getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"))
            intent.putExtra("NOTIFICATION_CLICK", getIntent().getExtras().getBoolean("NOTIFICATION_CLICK"));
        intent.putExtra("FIRST_FRAGMENT_INDEX", 1);
        // FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing BaseActivity in the task to the front
        // instead of starting a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

}
