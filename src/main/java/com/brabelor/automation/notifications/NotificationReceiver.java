package com.brabelor.automation.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.R;
import com.brabelor.code.activities.splash.activity.SplashActivity;

/**
 * Receives the "&lt;package&gt;.NOTIFICATION_RECEIVED" broadcast of GCMIntentService and shows the
 * push message as a notification that opens SplashActivity with NOTIFICATION_CLICK.
 */
public class NotificationReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "push_messages";
    private static final int NOTIFICATION_ID = 777;

    @Override
    public void onReceive(Context context, Intent intent) {
        String appName = context.getString(R.string.app_name);
        Intent splashIntent = new Intent(context, SplashActivity.class);
        splashIntent.putExtra("NOTIFICATION_CLICK", true);
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, splashIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notific)
                .setContentTitle(appName)
                .setContentText(intent.getStringExtra(GCMIntentService.NOTIFICATION_MESSAGE))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
