package com.brabelor.automation.utils;

import android.util.Log;

/**
 * The app's log calls, over android.util.Log.
 */
public class MyLog {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
