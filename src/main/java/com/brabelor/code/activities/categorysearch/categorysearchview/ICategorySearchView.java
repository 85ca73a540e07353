/*
 * Declares the callbacks for a category search screen: show a category list, open the lyrics,
 * sub-category or base screen for a position, and close search.
 */
package com.brabelor.code.activities.categorysearch.categorysearchview;

import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.mvp.view.BaseView;

import java.util.ArrayList;

public interface ICategorySearchView extends BaseView {

    void setAdapter(ArrayList<CategoryModelClass>arlSearchCategory);
    void launchLyricsScreen(int pos);
    void launchSubCategoryScreen(int pos);
    void launchBaseActivity(int pos);
    void closeSearchView();
}
