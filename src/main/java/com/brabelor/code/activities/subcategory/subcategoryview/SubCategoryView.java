package com.brabelor.code.activities.subcategory.subcategoryview;

import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.mvp.view.BaseView;

import java.util.ArrayList;

/**
 * Contract the sub category screen exposes to its presenter; the launch method takes a position in
 * the list last passed to setAdapter.
 */
public interface SubCategoryView extends BaseView {

    /**
     * Set the sub categories in the adapter using an arraylist
     *
     * @param alSubCategories arraylist of the sub categories
     */
    public void setAdapter(ArrayList<CategoryModelClass> alSubCategories);

    /**
     * Launch song screen
     *
     * @param iPosition position of the sub category
     */
    public void launchBaseActivity(int iPosition);
}
