package unnamed;

import android.util.Log;

/**
 * Logging for the tag-manager code under one tag.
 */
class DebugLog {
    static final String TAG = "GoogleTagManager";

    private DebugLog() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
