// Stand-in for Google Analytics v3's Tracker (com.google.analytics.tracking.android): keeps each
// hit it is sent in memory, for its tracking id; nothing leaves the device.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final List<Map<String, String>> sent = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        sent.add(params);
    }
}
