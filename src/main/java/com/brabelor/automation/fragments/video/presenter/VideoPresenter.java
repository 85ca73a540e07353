/*
 * Hands the shared video entity to its view, or calls finishActivity on the view when the shared
 * container holds no entity.
 */
package com.brabelor.automation.fragments.video.presenter;

import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.automation.fragments.video.view.FragmentVideoView;

public class VideoPresenter {

    private EntityContainer entityContainer = EntityContainer.getInstance();
    private FragmentVideoView fragmentVideoView = null;

    public VideoPresenter(FragmentVideoView fragmentVideoView) {
        this.fragmentVideoView = fragmentVideoView;
    }

    public void initVideoFragmentEntity() {

        // A null entity leaves nothing to render.
        if (entityContainer.getVideoEntity() != null) {
            fragmentVideoView.getVideoEntity(entityContainer.getVideoEntity());
        } else {
            fragmentVideoView.finishActivity();
        }
    }
}
