/*
 * String keys and labels used by the sub category screen for Intent extras and analytics.
 */
package com.brabelor.code.activities.subcategory.constants;

public interface SubCategoryConstants {

    /**
     * Tag of Sub Category Activity.
     */
    String TAG = "Sub Category Activity";
    /**
     * Constants for Intent Purpose.
     */
    String CATEGORY_NAME = "CATEGORY_NAME";
    /**
     * Constants for Google Analytics Purpose.
     */
    String ACTIVITY_STARTED = "Sub Category Activity Started";
    String ACTIVITY_STOPPED = "Sub Category Activity Stopped";
    String SUB_CATEGORY = "Sub Category : ";
    /**
     * Prefixes joined with a header or item title to form analytics labels.
     */
    String SUB_CATEGORY_SELECTED = "Sub Category Selected: ";
}
