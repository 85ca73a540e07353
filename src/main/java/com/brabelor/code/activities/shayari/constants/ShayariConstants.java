package com.brabelor.code.activities.shayari.constants;

public interface ShayariConstants {
    String TAG = "Shayari Activity";
    String ACTIVITY_STARTED = "Shayari Activity Started";
    String ACTIVITY_STOPPED = "Shayari Activity Stopped";
    String SHAYARI_LIST_ACTIVITY_NAME = "SHAYARI_LIST_ACTIVITY_NAME";
    String LIST_NOT_AVAILABLE = "Shayari list not available";
}
