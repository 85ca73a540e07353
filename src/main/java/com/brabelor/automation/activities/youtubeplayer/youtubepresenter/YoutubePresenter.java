/*
 * Hands the YouTube entity stored in the shared EntityContainer to its view, or tells the view to
 * finish when no entity has been stored there.
 */
package com.brabelor.automation.activities.youtubeplayer.youtubepresenter;

import com.brabelor.automation.activities.youtubeplayer.youtubeview.YoutubeView;
import com.brabelor.automation.basecontainer.EntityContainer;

/**
 * YoutubePresenter class to access data from YoutubeEntity
 * and send back to YoutubeView
 */
public class YoutubePresenter {
    private YoutubeView youtubeView;

    private EntityContainer entityContainer = null;

    public YoutubePresenter(YoutubeView youtubeView) {
        entityContainer = EntityContainer.getInstance();
        this.youtubeView = youtubeView;
    }

    /**
     * Calls finishActivity instead of passing null, so getYoutubeEntity only ever receives a
     * non-null entity set earlier in the container.
     */
    public void initYoutubeEntity() {
        if (entityContainer.getYoutubeEntity() != null) {
            youtubeView.getYoutubeEntity(entityContainer.getYoutubeEntity());
        } else {
            youtubeView.finishActivity();
        }
    }
}
