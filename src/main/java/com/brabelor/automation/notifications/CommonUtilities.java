package com.brabelor.automation.notifications;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class with GCM constants and UI message broadcasting.
 */
public final class CommonUtilities {
    /**
     * Broadcast action and extra key used by displayMessage; receivers must register for this
     * exact action string.
     */
    private static final String EXTRA_MESSAGE = "message";
    private static final String DISPLAY_MESSAGE_ACTION = "com.google.android.gcm.demo.app.DISPLAY_MESSAGE";
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    // give your server registration url here
    static final String SERVER_URL = "http://203.0.113.10:8081/GCMServerApplication";

    /**
     * Notifies UI to display a message.
     * <p>
     * This method is defined in the common helper because it's used both by the
     * UI and the background service.
     * 
     * @param context
     *            application's context.
     * @param message
     *            message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // The broadcast carries the message under the "message" extra key.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
