/*
 * View contract for the favourite screen, which receives the favourite entity to show.
 */
package com.brabelor.automation.fragments.favourite.view;

import com.brabelor.automation.fragments.favourite.entity.FavouriteEntity;
import com.brabelor.mvp.view.BaseView;

public interface FragmentFavouriteView extends BaseView {
    void getFavouriteEntity(FavouriteEntity favouriteEntity);
}
