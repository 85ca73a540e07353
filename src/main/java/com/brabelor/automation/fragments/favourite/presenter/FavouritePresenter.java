/*
 * Feeds the favourite screen from the shared EntityContainer singleton: if that container holds a
 * favourite entity, the view receives it; otherwise the view is told to finish its activity.
 */
package com.brabelor.automation.fragments.favourite.presenter;

import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.automation.fragments.favourite.view.FragmentFavouriteView;

public class FavouritePresenter {

    private EntityContainer entityContainer;
    private FragmentFavouriteView fragmentFavouriteView;

    public FavouritePresenter(FragmentFavouriteView fragmentFavouriteView) {
        this.entityContainer = EntityContainer.getInstance();
        this.fragmentFavouriteView = fragmentFavouriteView;
    }

    /**
     * The container is read at call time, not at construction, so an entity stored after this
     * presenter was built is still seen.
     */
    public void initFavouriteFragmentEntity() {
        if (null != entityContainer.getFavouriteEntity()) {
            fragmentFavouriteView.getFavouriteEntity(entityContainer.getFavouriteEntity());
        }else {
            fragmentFavouriteView.finishActivity();
        }
    }
}
