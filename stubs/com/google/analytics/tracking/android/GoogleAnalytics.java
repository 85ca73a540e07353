// Stand-in for Google Analytics v3's GoogleAnalytics (com.google.analytics.tracking.android): one
// instance per process, holding one in-memory Tracker per tracking id (a null id counts as "").
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private final Map<String, Tracker> trackers = new HashMap<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public synchronized Tracker getTracker(String trackingId) {
        String id = trackingId != null ? trackingId : "";
        Tracker tracker = trackers.get(id);
        if (tracker == null) {
            tracker = new Tracker(id);
            trackers.put(id, tracker);
        }
        return tracker;
    }
}
