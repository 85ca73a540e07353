// Stand-in for the GCM client library's GCMRegistrar (com.google.android.gcm): register issues a
// registration id (a random UUID kept in SharedPreferences) and hands it, as a registration
// intent, to the app's GCM receiver, which passes it on to the app's service (onRegistered).
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    static final String EXTRA_ERROR = "error";

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String KEY_REGISTRATION_ID = "regId";

    private GCMRegistrar() {
    }

    /** Every device may register here. */
    public static void checkDevice(Context context) {
    }

    /** The manifest is not checked. */
    public static void checkManifest(Context context) {
    }

    /** The id register issued, or "" before any. */
    public static String getRegistrationId(Context context) {
        return preferences(context).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Issues an id if none is kept yet, then sends the kept id to this app's receiver of
     * registration intents.
     */
    public static void register(Context context, String... senderIds) {
        String registrationId = getRegistrationId(context);
        if (registrationId.equals("")) {
            registrationId = UUID.randomUUID().toString();
            preferences(context).edit().putString(KEY_REGISTRATION_ID, registrationId).commit();
        }
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, registrationId);
        context.sendBroadcast(intent);
    }

    /** Nothing is held for the context. */
    public static void onDestroy(Context context) {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
