package com.brabelor.automation.activities.youtubeplayer.youtubeview;

import com.brabelor.automation.activities.youtubeplayer.entity.YoutubeEntity;
import com.brabelor.mvp.view.BaseView;

/**
 * YoutubeView interface that initializes methods to set
 * initialized entity to the respective activity
 */
public interface YoutubeView extends BaseView {
    /**
     * Receives the entity the presenter read from EntityContainer; it is called only when that
     * entity is non-null.
     */
    void getYoutubeEntity(YoutubeEntity entity);
}
