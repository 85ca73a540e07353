/*
 * Receives the video entity from its presenter; finishActivity comes from the base view.
 */
package com.brabelor.automation.fragments.video.view;

import com.brabelor.automation.fragments.video.entity.VideoEntity;
import com.brabelor.mvp.view.BaseView;

public interface FragmentVideoView extends BaseView {

    void getVideoEntity(VideoEntity mEntity);

}
