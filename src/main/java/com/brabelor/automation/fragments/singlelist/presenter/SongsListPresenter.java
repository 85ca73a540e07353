/*
 * Reads the SongsListEntity from the shared EntityContainer instance and hands it to the view, or
 * asks the view to finish its activity when none is stored. The call is synchronous, so the
 * fragment holds its entity once initSongsListFragmentEntity returns.
 */
package com.brabelor.automation.fragments.singlelist.presenter;

import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.automation.fragments.singlelist.view.FragmentSongsListView;

public class SongsListPresenter {
    private FragmentSongsListView fragmentSongsListView;
    private EntityContainer entityContainer = EntityContainer.getInstance();

    public SongsListPresenter(FragmentSongsListView fragmentSongsListView) {
        this.fragmentSongsListView = fragmentSongsListView;
    }

    public void initSongsListFragmentEntity() {
        if (entityContainer.getSongsListEntity() != null) {
            fragmentSongsListView.getSongsListEntity(entityContainer.getSongsListEntity());
        } else {
            fragmentSongsListView.finishActivity();
        }
    }
}
