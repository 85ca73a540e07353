/*
 * Receives GCM events and turns each into broadcasts. Registration, unregistration and errors only
 * send a display-message broadcast through CommonUtilities. A message with a payload, and a
 * deleted-messages notice, also go to generateNotification, which sends a second broadcast to the
 * app's own NOTIFICATION_RECEIVED action with the text and an optional image URL.
 */
package com.brabelor.automation.notifications;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

    @SuppressWarnings("hiding")
    private static final String TAG = "GCMIntentService";
    public static String APP_ICON_RES_ID = "APP_ICON_RES_ID";
    public static String NOTIFICATION_CUSTOM_LAYOUT_ID = "NOTIFICATION_CUSTOM_LAYOUT_ID";
    public static String NOTIFICATION_CUSTOM_TEXT_ID = "NOTIFICATION_CUSTOM_TEXT_ID";
    public static String NOTIFICATION_CUSTOM_IMAGE_ID = "NOTIFICATION_CUSTOM_TEXT_ID";
    /**
     * Extra keys generateNotification uses for the message text and image URL; receivers of the
     * NOTIFICATION_RECEIVED broadcast read the extras with these.
     */
    public static String NOTIFICATION_MESSAGE = "com.brabelor.musiclib.NOTIFICATION_MESSAGE";
    public static String NOTIFICATION_IMAGE = "com.brabelor.musiclib.NOTIFICATION_IMAGE";

    public static String APP_NAME = "APP_NAME";
    public static String FIRST_CLASS = "FIRST_CLASS";

    public GCMIntentService() {
        super(CommonUtilities.SENDER_ID);
    }

    /**
     * Method called on device registered
     **/
    @Override
    protected void onRegistered(Context context, String registrationId) {
        try {
            Log.i(TAG, "Device registered");
            CommonUtilities.displayMessage(context, "From GCM: device successfully registered!");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method called on device unregistred
     * */
    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "Device unregistered");
        CommonUtilities.displayMessage(context, "From GCM: device successfully unregistered!");
    }

    /**
     * Method called on Receiving a new message from GCM server
     **/
    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "Received message");
        // Messages without a payload extra are only logged, so nothing is broadcast for them.
        if (intent.getExtras().containsKey("payload")) {
            String message = intent.getExtras().getString("payload");
            // The image URL is optional; when absent it stays null and is still put in the
            // broadcast as a null extra.
            String imageUrl = null;
            if (intent.getExtras().getString("image") != null) {
                imageUrl = intent.getExtras().getString("image");
            }
            // The payload text is sent twice: once to the display action and once to the
            // app-specific notification action.
            CommonUtilities.displayMessage(context, message);
            generateNotification(context, message, imageUrl);
        }
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
        // total is the count of pending messages the server dropped, e.g. 5 gives "server deleted
        // 5 pending messages!".
        String message = "From GCM: server deleted " + total + " pending messages!";
        CommonUtilities.displayMessage(context, message);
        // notifies user
        generateNotification(context, message, null);
    }

    /**
     * Method called on Error while receiving GCM message.
     */
    @Override
    public void onError(Context context, String errorId) {
        // Unlike a message, an error produces only the display broadcast, never the notification
        // broadcast.
        Log.i(TAG, "Received error: " + errorId);
        CommonUtilities.displayMessage(context, "From GCM: error (" + errorId + ").");
    }

    /**
     * Method called on recoverable Error while receiving GCM message.
     * 
     */
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.i(TAG, "Received recoverable error: " + errorId);
        Log.v("GCMIntentService", errorId );
        CommonUtilities.displayMessage(context, "From GCM: recoverable error (" + errorId + ").");
        // The base result decides whether the GCM library retries the failed operation.
        return super.onRecoverableError(context, errorId);
    }

    /**
     * Broadcasts the received message and image to the app's
     * "&lt;package&gt;.NOTIFICATION_RECEIVED" action.
     */
    private static void generateNotification(Context context, String message, String imageUrl) {
        // The action is built from the application package name, e.g. package p.q yields
        // p.q.NOTIFICATION_RECEIVED, so each app embedding this service broadcasts to its own
        // action.
        Intent iMyartistIntent = new Intent(context.getApplicationContext().getPackageName()
                + ".NOTIFICATION_RECEIVED");

        iMyartistIntent.putExtra(NOTIFICATION_MESSAGE, message);
        iMyartistIntent.putExtra(NOTIFICATION_IMAGE, imageUrl);

        context.sendBroadcast(iMyartistIntent);
    }

}
