package com.brabelor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brabelor.automation.notifications.GCMIntentService;
import com.brabelor.automation.notifications.GCMReceiver;
import com.brabelor.code.activities.splash.activity.SplashActivity;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands a push intent to GCMReceiver and runs the service it starts, as the system would. */
    private List<Notification> push(Intent message) throws InterruptedException {
        new GCMReceiver().onReceive(app, message);
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(GCMIntentService.class, serviceIntent).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 40 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensTheAppFromIt() throws Exception {
        List<Notification> shown = push(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("payload", "New songs added").putExtra("image", "http://localhost/x.png"));
        assertEquals(1, shown.size());
        assertEquals("New songs added", shadowOf(shown.get(0)).getContentText());

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        assertTrue(AppStartTest.nextScreen(splash).getBooleanExtra("NOTIFICATION_CLICK", false));
    }

    @Test
    public void aPushWithoutPayloadShowsNothing() throws Exception {
        assertTrue(push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("other", "x")).isEmpty());
    }

    @Test
    public void registrationReachesTheAppsService() throws Exception {
        GCMRegistrar.register(app, "sender");
        shadowOf(Looper.getMainLooper()).idle();
        Intent registered = shadowOf(app).getNextStartedService();
        Robolectric.buildService(GCMIntentService.class, registered).create().startCommand(0, 1);
        String display = "com.google.android.gcm.demo.app.DISPLAY_MESSAGE";
        for (int i = 0; i < 40 && shadowOf(app).getBroadcastIntents().stream()
                .noneMatch(sent -> display.equals(sent.getAction())); i++) {
            Thread.sleep(25);
        }
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> display.equals(sent.getAction())
                && "From GCM: device successfully registered!".equals(sent.getStringExtra("message"))));
    }
}
