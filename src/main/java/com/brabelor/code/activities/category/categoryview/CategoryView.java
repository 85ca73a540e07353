package com.brabelor.code.activities.category.categoryview;

import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.mvp.view.BaseView;

import java.util.ArrayList;

/**
 * Contract a category screen exposes to its presenter; the launch methods all take a position in
 * the list last passed to setAdapter.
 */
public interface CategoryView extends BaseView {

    /**
     * Launch sub category screen
     *
     * @param categoryPosition position of the category
     */
    public void launchSubCategoryScreen(int categoryPosition);

    /**
     * Launch lyrics screen
     *
     * @param categoryPosition position of the category
     */
    public void launchLyricsScreen(int categoryPosition);

    /**
     * Launch song screen
     *
     * @param categoryPosition position of the category
     */
    public void launchBaseActivity(int categoryPosition);

    /**
     * Set the category in the adapter using an arraylist
     *
     * @param categories arraylist of the categories
     */
    public void setAdapter(ArrayList<CategoryModelClass> categories);

    /**
     * Toggles the home title; which state applies is left to the presenter.
     */
    public void showHomeTitle();

    public void hideHomeTitle();
}
