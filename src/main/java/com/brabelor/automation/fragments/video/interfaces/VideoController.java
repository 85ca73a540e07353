/*
 * Callbacks for item taps, download starts and download cancels, keyed by position.
 */
package com.brabelor.automation.fragments.video.interfaces;

public interface VideoController {

    void onItemClick(int position);

    void onDownloadClicked(int position);

    void onDownloadCancelClicked(int position);
}
