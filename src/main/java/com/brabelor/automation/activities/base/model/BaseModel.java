/*
 * Process-wide store reached through getInstance. It keeps a progress map keyed by string, the
 * current MediaPlayer and one OnBaseActivityListener, and each setter replaces its reference
 * outright rather than merging into it.
 */
package com.brabelor.automation.activities.base.model;

import android.media.MediaPlayer;

import java.util.HashMap;

public class BaseModel {

    private OnBaseActivityListener onBaseActivityListener;
    private static BaseModel mInstance=null;
    private HashMap<String, Integer> progressMapBase = new HashMap<String, Integer>();

    private MediaPlayer mediaPlayer;

    public HashMap<String, Integer> getProgressMapBase() {
        return progressMapBase;
    }

    public void setProgressMapBase(HashMap<String, Integer> progressMapBase) {
        this.progressMapBase = progressMapBase;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BaseModel getInstance() {
        if(mInstance == null)
        {
            mInstance = new BaseModel();
        }
        return mInstance;
    }

    /**
     * Lets whoever holds this model ask the registered party whether its player is playing, and
     * stop it.
     */
    public interface OnBaseActivityListener {
        void stopPlayerPlaying();
        boolean checkPlayerPlaying();
    }

    public void setOnBaseActivityListener(OnBaseActivityListener onBaseActivityListener)
    {
        this.onBaseActivityListener = onBaseActivityListener;
    }

    /**
     * Writes the same field as setOnBaseActivityListener, so whichever of the two is called last
     * wins.
     */
    public void setListener(OnBaseActivityListener onBaseActivityListener) {
        this.onBaseActivityListener = onBaseActivityListener;
    }

    public OnBaseActivityListener getOnBaseActivityListener() {
        return onBaseActivityListener;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
