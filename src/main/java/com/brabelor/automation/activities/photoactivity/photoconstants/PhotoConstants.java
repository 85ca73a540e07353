/*
 * Intent key for the start page, analytics and ad tag, and the message shown when nothing is
 * downloaded.
 */
package com.brabelor.automation.activities.photoactivity.photoconstants;

public interface PhotoConstants {
    String TAG = "Photo Activity";
    String DEFAULT_SELECTED_POSITION = "DEFAULT_SELECTED_POSITION";
    String DOWNLOADED_WALLPAPERS_LIST_EMPTY = "Downloaded wallpapers list is empty !";
}
