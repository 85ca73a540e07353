package com.brabelor.code;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brabelor.automation.notifications.NotificationReceiver;
import com.brabelor.mvp.constants.IBaseConstant;

/**
 * The application: holds the one Volley request queue of the process and registers the receiver
 * that shows push messages and the one that restarts the app.
 */
public class MainApplication extends Application {

    private static RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // GCMIntentService broadcasts each push message to this app only.
        registerAppReceiver(new NotificationReceiver(), ".NOTIFICATION_RECEIVED");
        // The screens broadcast "<package>.RESTART_APP" when the ids or data they need are gone.
        registerAppReceiver(new RestartAppReceiver(), IBaseConstant.RESTART_APP);
    }

    /** Registers a receiver for "<package><suffix>", a broadcast that only this app sends. */
    private void registerAppReceiver(BroadcastReceiver receiver, String suffix) {
        IntentFilter filter = new IntentFilter(getPackageName() + suffix);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
