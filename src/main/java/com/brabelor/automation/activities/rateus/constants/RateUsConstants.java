/*
 * Holds the rate screen's constants: the analytics category tag, the start and stop event labels,
 * one label per rating choice, and the store URL prefix.
 */
package com.brabelor.automation.activities.rateus.constants;

/*********************************************************
 * 
 * 
 * @Description : This class has all constants values used
 *              on RateUs Activity
 * 
 *
 *
 *
 *********************************************************
 */

public interface RateUsConstants {

	public static final String TAG = "Rate Us Activity";
	/**
	 * The package name is appended directly after this prefix, so the prefix must end with the id
	 * parameter.
	 */
	public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
	public static final String POOR_CLICKED = "Poor Rating clicked";
	public static final String AVERAGE_CLICKED = "Average Rating clicked";
	public static final String ACTIVITY_STOPPED = "Rate Us Activity Stopped";
	public static final String ACTIVITY_STARTED = "Rate Us Activity Started";
	public static final String GOOD_CLICKED = "Good Rating clicked";

}
