/*
 * The contract the presenter calls back into. It receives the pager entity, then one or two song
 * lists after sorting. The finishActivity call the presenter also makes comes through BaseView.
 */
package com.brabelor.automation.fragments.pager.view;

import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.fragments.pager.entity.SongsListPagerEntity;
import com.brabelor.mvp.view.BaseView;

import java.util.ArrayList;

public interface FragmentSongsListPagerView extends BaseView {
    void getSongsListEntity(SongsListPagerEntity songsListEntity);

    void setEnglishPagerList(ArrayList<AudioCls> audioClsList);
    void setHindiPagerList(ArrayList<AudioCls> audioClsList);
}
