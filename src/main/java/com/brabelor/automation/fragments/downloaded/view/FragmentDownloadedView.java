/*
 * Contract the downloaded-items presenter drives: progress is shown and hidden around the
 * background filtering, the finished audio and video lists arrive together, and the downloaded
 * entity is delivered separately.
 */
package com.brabelor.automation.fragments.downloaded.view;

import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.fragments.downloaded.entity.DownloadedEntity;
import com.brabelor.mvp.view.BaseView;

import java.util.ArrayList;

public interface FragmentDownloadedView extends BaseView {
    void showProgress();
    void hideProgress();
    void getDownloadedEntity(DownloadedEntity downloadedEntity);

    void setDownloadedAudioVideo(ArrayList<AudioCls> downloadedAudioList, ArrayList<VideoCls> downloadedVideoList);
}
