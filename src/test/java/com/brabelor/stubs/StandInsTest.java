package com.brabelor.stubs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brabelor.aescodec.utility.EncryptDecryptUtils;
import com.brabelor.automation.views.NativeAdvanceSingleList;
import com.brabelor.code.activities.shayari.shayaripresenter.ShayariDetailsPresenter;
import com.brabelor.code.activities.shayari.shayariview.IShayariDetailsView;
import com.brabelor.code.mvp.utilities.ParserHelper;
import com.brabelor.stubserver.ContentServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The stand-ins of stubs/, driven through the app code that uses them. */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs the main looper (where the app's callbacks arrive) until done, for up to 10 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void concealEncodesAndDecodesAFileAndRejectsAChangedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EncryptDecryptUtils utils = EncryptDecryptUtils.getInstance().init(app);
        byte[] plain = new byte[5000];
        new Random(7).nextBytes(plain);
        File song = new File(app.getFilesDir(), "song.mp3");
        Files.write(song.toPath(), plain);

        AtomicReference<Boolean> encoded = new AtomicReference<>();
        utils.encodeConceal(song.getPath(), "song.mp3", "song-1", new EncryptDecryptUtils.EncryptionCallback() {
            @Override public void OnEncryptionSuccess(boolean isEncrypted) { encoded.set(isEncrypted); }
            @Override public void OnEncryptionProgress(int progress) { }
        });
        idleUntil(() -> encoded.get() != null);
        assertTrue(encoded.get());
        assertTrue(utils.checkIfAlreadyEncoded("song-1"));
        byte[] stored = Files.readAllBytes(song.toPath());
        assertEquals(plain.length + 12 + 16, stored.length); // IV and tag around the ciphertext
        assertFalse(new String(stored, StandardCharsets.ISO_8859_1).contains(new String(plain, 0, 64, StandardCharsets.ISO_8859_1)));

        assertArrayEquals(plain, Files.readAllBytes(new File((String) decode(utils, app, song)).toPath()));

        stored[stored.length / 2] ^= 1;
        Files.write(song.toPath(), stored);
        assertNull(decode(utils, app, song));
    }

    private Object decode(EncryptDecryptUtils utils, Context context, File file) throws Exception {
        AtomicReference<Object[]> result = new AtomicReference<>();
        utils.decodeConceal(context, false, file.getPath(), ".mp3", "song-1", new EncryptDecryptUtils.DecryptionCallback() {
            @Override public void OnDecryptionSuccess(Object decryptedFile) { result.set(new Object[] {decryptedFile}); }
            @Override public void OnDecryptionProgress(int progress) { }
        });
        idleUntil(() -> result.get() != null);
        return result.get()[0];
    }

    /** Records what ShayariDetailsPresenter hands its screen. */
    private static class LyricsScreen implements IShayariDetailsView {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        volatile String shown;

        @Override public void setShayariDetailsToShow(String title, String url, String data, boolean isOnline) { shown = data; }
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public Context getAppContext() { return activity; }
        @Override public void finishActivity() { }
    }

    @Test
    public void servedDocumentsAreParsedAndLyricsShownAsUtf8AndAMissingFileShowsNothing() throws Exception {
        File folder = tmp.newFolder("content");
        Files.write(new File(folder, "version.json").toPath(), "{\"Version\": 7}".getBytes(StandardCharsets.UTF_8));
        String lyrics = "Tere bina \u0924\u0947\u0930\u0947 \u092c\u093f\u0928\u093e \u2665";
        new File(folder, "lyrics").mkdir();
        Files.write(new File(folder, "lyrics/song.txt").toPath(), lyrics.getBytes(StandardCharsets.UTF_8));
        ContentServer server = new ContentServer(folder, 0);
        server.start();
        try {
            String base = "http://localhost:" + server.getPort() + "/lyrics/";
            LyricsScreen screen = new LyricsScreen();
            assertEquals(7, new ParserHelper(screen.activity).parseVersion("http://localhost:" + server.getPort() + "/version.json", "version.json").getiVersion());

            ShayariDetailsPresenter presenter = new ShayariDetailsPresenter(screen);

            presenter.getShayariDetailsToShow("Song", base + "song.txt", null);
            idleUntil(() -> screen.shown != null);
            assertEquals(lyrics, screen.shown);

            screen.shown = null;
            presenter.getShayariDetailsToShow("Song", base + "missing.txt", null);
            idleUntil(() -> screen.shown != null);
            assertEquals("", screen.shown);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aNativeAdNeverLoadsSoItsAreaCollapses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout adArea = new RelativeLayout(activity);
        new NativeAdvanceSingleList(activity, new ProgressBar(activity), new FrameLayout(activity), adArea).loadAd("4");
        assertEquals(View.VISIBLE, adArea.getVisibility());

        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, adArea.getVisibility());
        assertFalse(NativeAdvanceSingleList.alPosition.contains("4"));
    }
}
