/*
 * Holds fixed strings for category search: analytics start and stop labels, a prefix for a
 * selected category name, two user messages and a log tag.
 */
package com.brabelor.code.activities.categorysearch.constants;

/**
 * Category Search contants declaration
 */
public interface CategorySearchConstants {

    String ACTIVITY_STARTED = "Category Search Activity Started";
    String ACTIVITY_STOPPED = "Category Search Activity Stopped";
    String CATEGORY_SELECTED = "Category Selected : ";
    String NO_MATCH_RESULT = "No match result found";
    String ERROR_MESSAGE = "Oops!! Something went wrong..";
    String TAG = "Category Search Activity";
}
