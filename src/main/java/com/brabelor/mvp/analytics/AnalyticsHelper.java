/*
 * Keeps one shared helper bound to the most recently passed Activity and reports screen lifecycle
 * and custom events to Google Analytics through EasyTracker. Callers get it from getInstance, call
 * onStart and onStop at the screen's matching lifecycle points, and may send other events through
 * TrackEvent.
 */
package com.brabelor.mvp.analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;

public class AnalyticsHelper {

	@SuppressLint("StaticFieldLeak")
	private static AnalyticsHelper analyticsHelper;
	private Context context;
	private Activity activity;

	/**
	 * Reuses the single instance but rebinds it to the given activity, so later calls act on the
	 * last activity passed in.
	 */
	public static AnalyticsHelper getInstance(Activity activity) {
		if (analyticsHelper != null) {
			analyticsHelper.activity = activity;
			analyticsHelper.context = activity;
			return analyticsHelper;
		}
		analyticsHelper = new AnalyticsHelper(activity);
		return analyticsHelper;
	}

	private AnalyticsHelper(Activity activity) {
		context = activity;
		this.activity = activity;
	}

	public void TrackEvent(String Category, String Action, String Label,
			Long value) {
		if (analyticsHelper != null) {
			EasyTracker easyTracker = EasyTracker
					.getInstance(analyticsHelper.context);
			easyTracker.send(MapBuilder.createEvent(Category, Action, Label,
					value).build());
		}
	}

	/**
	 * Activity tracking starts before the event is sent. For ViewName Main, the event is Main /
	 * Main Screen Started / Main Screen Viewed, with no value.
	 */
	public void onStart(String Google_Analytics_ID, String ViewName) {
		EasyTracker easyTracker = EasyTracker
				.getInstance(analyticsHelper.context);
		easyTracker.activityStart(analyticsHelper.activity);
		GoogleAnalytics.getInstance(analyticsHelper.context)
				.getTracker(Google_Analytics_ID);
		TrackEvent(ViewName, ViewName + " Screen Started", ViewName
				+ " Screen Viewed", null);
	}

	/**
	 * The closing event is sent before activityStop.
	 */
	public void onStop(String ViewName) {
		TrackEvent(ViewName, ViewName + " Screen Stopped", ViewName
				+ " Screen Closed", null);
		EasyTracker.getInstance(analyticsHelper.context).activityStop(
				analyticsHelper.activity);
	}
}
