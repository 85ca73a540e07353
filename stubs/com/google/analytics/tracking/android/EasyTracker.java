// Stand-in for Google Analytics v3's EasyTracker (com.google.analytics.tracking.android): the
// app's one tracker, keeping the hits it is sent in memory, plus the activity start/stop calls
// (which record nothing else).
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker extends Tracker {

    private static EasyTracker instance;

    private EasyTracker() {
        super("");
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
