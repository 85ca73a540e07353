/*
 * Declares the callbacks a host gives shared utilities for audio-quality choice.
 */
package com.brabelor.mvp.interfaces;

public interface IBaseInterfaces {

    public void audioQualitySelected(String quality);

    public boolean checkMediaPlayerPlaying();
}
