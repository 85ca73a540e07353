/*
 * Holds the fixed texts of the category screen: a log tag, labels for the three all-items entries,
 * texts for selection and for start and stop, the exit dialog wording and an error message.
 */
package com.brabelor.code.activities.category.constants;

public interface CategoryConstants {
    String TAG = "Category Activity";
    String ALL_SONGS = "All Songs";
    String ALL_VIDEOS = "All Videos";
    String ALL_WALLPAPERS = "All Wallpapers";
    String CATEGORY_SELECTED = "Category Selected : ";
    String ACTIVITY_STARTED = "Category Activity Started";
    String ACTIVITY_STOPPED = "Category Activity Stopped";
    String EXIT_MESSAGE = "Do you wish to exit the app?";
    String EXIT_YES = "Yes. Exit";
    String EXIT_NO = "No. Continue";
    String ERROR_MESSAGE="Oops!! Something went wrong..";


}
