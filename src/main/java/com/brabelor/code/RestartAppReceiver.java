package com.brabelor.code;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brabelor.code.activities.splash.activity.SplashActivity;

/**
 * Receives "<package>.RESTART_APP", which screens send when the ids or data they need are gone,
 * and starts the app again from SplashActivity in a fresh task. MainApplication registers it.
 */
public class RestartAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent splashIntent = new Intent(context, SplashActivity.class);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(splashIntent);
    }
}
