package com.brabelor.code.activities.shayari.constants;

public interface ShayariDetailsConstants {
    String TAG = "Shayari Details Activity";
    String ACTIVITY_STARTED = "Shayari Details Activity Started";
    String ACTIVITY_STOPPED = "Shayari Details Activity Stopped";
    String SHAYARI_DATA = "SHAYARI_DATA";
    String SHAYARI_TITLE = "SHAYARI_TITLE";
    String SHAYARI_URL = "SHAYARI_URL";
    String SHAYARI_PARSING_ERROR = "Unable to Parse Lyrics URL!";
    int JSON_TASK_ID = 101;
}
