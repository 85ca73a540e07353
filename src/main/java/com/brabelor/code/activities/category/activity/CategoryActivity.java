/*
 * Home screen that lists categories in a grid. CategoryPresenter fills the list through setAdapter
 * and toggles the title image. A tap on a card goes from the adapter through onCategoryClicked to
 * the presenter, whose callbacks open the subcategory, shayari or song screen and pass on the
 * NOTIFICATION_CLICK extra. The back key is handed to the presenter's exit dialog, and onStart and
 * onStop open and close an analytics session.
 */
package com.brabelor.code.activities.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.R;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.code.activities.category.adapter.CategoryAdapter;
import com.brabelor.code.activities.category.categorypresenter.CategoryPresenter;
import com.brabelor.code.activities.category.categoryview.CategoryView;
import com.brabelor.code.activities.shayari.activity.ShayariActivity;
import com.brabelor.code.activities.subcategory.activity.SubCategoryActivity;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity implements CategoryView {

    private ImageView ivHomeTitle;
    private RecyclerView rvCategories;
    private CategoryPresenter categoryPresenter;
    private Context mContext;
    /**
     * This is the single list that the adapter, the span lookup and the launch methods all index
     * by position.
     */
    private ArrayList<CategoryModelClass> alCategories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setUpViews();
        // The presenter is created after setUpViews because its callbacks use the title image and
        // the RecyclerView right away.
        categoryPresenter = new CategoryPresenter(this);
        categoryPresenter.getCategoryArray();
        categoryPresenter.viewHomeTitle();
    }

    @Override
    public void hideHomeTitle() {
        ivHomeTitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showHomeTitle() {
        ivHomeTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAdapter(ArrayList<CategoryModelClass> alCat) {
        // Replaces the contents rather than the list object, and every call rebuilds the layout
        // manager and adapter.
        alCategories.clear();
        alCategories.addAll(alCat);
        setUpAdapter(alCategories);
    }

    @Override
    public void launchSubCategoryScreen(int position) {
        Intent subCategoryIntent = new Intent(CategoryActivity.this, SubCategoryActivity.class);

        // NOTIFICATION_CLICK is forwarded only when it is present and true; false or absent adds
        // nothing to the new intent.
        if (getIntent() != null) {
            if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras() != null
                    && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")) {
                subCategoryIntent.putExtra("NOTIFICATION_CLICK", getIntent().getExtras()
                        .getBoolean("NOTIFICATION_CLICK"));
            }
        }

        // The position must be a valid index into alCategories; the category title becomes the
        // next screen's toolbar title.
        String strToolbarTitle = alCategories.get(position).getTitle();
        subCategoryIntent.putExtra("CATEGORY_NAME", strToolbarTitle);

        startActivity(subCategoryIntent);
    }

    @Override
    public void launchLyricsScreen(int position) {
        Intent shayariListIntent = new Intent(CategoryActivity.this, ShayariActivity.class);

        if (getIntent() != null) {
            if (getIntent().hasExtra("NOTIFICATION_CLICK") && getIntent().getExtras() != null
                    && getIntent().getExtras().getBoolean("NOTIFICATION_CLICK")) {
                shayariListIntent.putExtra("NOTIFICATION_CLICK", getIntent().getExtras()
                        .getBoolean("NOTIFICATION_CLICK"));
            }
        }

        shayariListIntent.putExtra("SHAYARI_LIST_ACTIVITY_NAME", alCategories.get(position).getTitle());

        startActivity(shayariListIntent);
    }

    /**
     * The position is ignored; every such category opens the same song screen.
     */
    @Override
    public void launchBaseActivity(int position) {
        launchSongScreen();
    }

    /*
    * @desc : method for setting the analytics data
    *
    * */
    public void setAnalyticsData(String str) {
        AnalyticsHelper.getInstance(CategoryActivity.this).TrackEvent("Category Activity", str, str, null);
    }

    /*
    * @desc : set up the views
    *
    * */
    private void setUpViews() {
        ivHomeTitle = findViewById(R.id.category_iv_home_title);
        rvCategories = findViewById(R.id.rv_categories);
    }

    /*
    * @desc : set up the adapter for Category Recycler View
    * */

    private void setUpAdapter(ArrayList<CategoryModelClass> alCat) {
        // The grid has AppConstants.HOME_LIST columns.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(CategoryActivity.this, AppConstants.HOME_LIST, GridLayoutManager.VERTICAL, false);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With HOME_LIST = 2, an item whose iSpanCount is 2 fills a whole row and one with
                // 1 takes half. With HOME_LIST = 1, every item spans the single column.
                return AppConstants.HOME_LIST >= 2 ? alCategories.get(position).getiSpanCount() : AppConstants.HOME_LIST;
            }
        });


        rvCategories.setLayoutManager(gridLayoutManager);

        CategoryAdapter categoryAdapter = new CategoryAdapter(CategoryActivity.this, alCat);
        rvCategories.setAdapter(categoryAdapter);
    }

    /*
    * @desc:CategoryAdapter ClickListener
    *
    * */
    public void onCategoryClicked(int position) {
        // The analytics title is read from alCategories after the presenter has handled the
        // selection.
        categoryPresenter.onCategorySelected(position);
        setAnalyticsData("Category Selected : " + alCategories.get(position).getTitle());
    }

    /*
    * @desc : Launch the base activity that contains songs and lyrics
    * */
    private void launchSongScreen() {
        Intent songListIntent = new Intent(this, BaseActivity.class);
        songListIntent.putExtra("FIRST_FRAGMENT_INDEX", 1);
        // REORDER_TO_FRONT brings an existing BaseActivity instance forward instead of stacking a
        // new one; index 1 selects its starting fragment.
        songListIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(songListIntent);
    }

    @Override
    public void onBackPressed() {
        // The default back handling is skipped, so the screen closes only if finishActivity is
        // later called.
        categoryPresenter.showExitDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the analytics session with the tracking id from resources; onStop closes it before
        // the superclass stops.
        AnalyticsHelper.getInstance(CategoryActivity.this).onStart(getResources().getString(R.string.google_analytics), "Category Activity Started");
    }

    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(CategoryActivity.this).onStop("Category Activity Stopped");
        super.onStop();
    }


    @Override
    public Context getAppContext() {
        // Records the activity in mContext as a side effect and always returns this activity.
        mContext = CategoryActivity.this;
        return CategoryActivity.this;
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
