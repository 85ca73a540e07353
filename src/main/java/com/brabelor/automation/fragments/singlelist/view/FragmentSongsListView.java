/*
 * Lets SongsListPresenter hand the SongsListEntity to its view, alongside the BaseView methods.
 */
package com.brabelor.automation.fragments.singlelist.view;

import com.brabelor.automation.fragments.singlelist.entity.SongsListEntity;
import com.brabelor.mvp.view.BaseView;

public interface FragmentSongsListView extends BaseView {
    void getSongsListEntity(SongsListEntity songsListEntity);
}
