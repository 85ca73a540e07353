package com.brabelor.automation.activities.youtubeplayer.entity;

/**
 * The Class YoutubeEntity that initializes integers for layouts
 * resources and fragments
 */
public class YoutubeEntity {
    /**
     * Resource ids for the player layout and fragment; both default to 0 until set.
     */
    public int iYoutubeLayout;
    public int iYoutubeFragment;
}
