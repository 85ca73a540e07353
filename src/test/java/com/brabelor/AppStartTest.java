package com.brabelor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.code.activities.splash.activity.SplashActivity;
import com.brabelor.stubserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, with the content server of stubs/ running, follows each
 * screen it opens and prints it: README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Lets the main looper and the network threads run until the screen starts the next one. */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherReachesTheScreenItsContentSelects() throws Exception {
        ContentServer server = new ContentServer(new File("stubs/content"), ContentServer.DEFAULT_PORT);
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            while ((intent = nextScreen(screen)) != null) {
                Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                screen = Robolectric.buildActivity(next, intent).setup().get();
                System.out.println("Screen: " + screen.getClass().getSimpleName());
            }
            // The shipped content's AppType is APP_CATEGORY: the category grid.
            assertEquals(CategoryActivity.class, screen.getClass());
        } finally {
            server.stop();
        }
    }
}
