package com.brabelor.dm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.R;
import com.brabelor.aescodec.utility.EncryptDecryptUtils;
import com.brabelor.aescodec.utility.StickyServiceCheckAppKill;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.helpers.network.DownloadHelper;
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.code.activities.splash.constants.AdConstants;
import com.brabelor.code.activities.splash.constants.ClassValuesIds;
import com.brabelor.code.activities.splash.entities.AudioContainer;
import com.brabelor.code.mvp.utilities.ParserHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.constants.IBaseConstant;
import com.brabelor.screens.SongListsTest;
import com.brabelor.stubserver.ContentServer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Downloads started from the rows a user taps, on the shipped content whose links point at a
 * local server of stubs/content. While stall is set, or for a path under /stall/, it sends 100
 * bytes and waits for the end of the test.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch release = new CountDownLatch(1);
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ContentServer contentServer;
    private volatile boolean stall;
    private HttpServer server;
    private String host;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean stalled = stall || path.startsWith("/stall/");
            byte[] body = Files.readAllBytes(new File("stubs/content", path.replaceFirst("^/stall/", "/")).toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                int head = stalled ? 100 : body.length;
                out.write(body, 0, head);
                out.flush();
                if (stalled) {
                    release.await();
                    out.write(body, head, body.length - head);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
        host = "http://localhost:" + server.getAddress().getPort();

        // The shipped content as the splash loads it, its links moved to this server.
        new ClassValuesIds().setMusicLibraryClasses(app);
        AudioContainer content = new ParserHelper(app).parseOffLineArticleJson(
                app.getString(R.string.str_json_url), app.getString(R.string.Json_name_in_assets));
        content = new Gson().fromJson(new Gson().toJson(content).replace("http://localhost:8089", host), AudioContainer.class);
        AdConstants adConstants = new AdConstants(app);
        adConstants.setAdsData(content);
        adConstants.createDataList(content);
        AppConstants.showAds = false;
        AppConstants.isMultipleAppLang = false;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
        if (contentServer != null) contentServer.stop();
    }

    @Test
    public void songFromTheSongListShowsProgressCancelsThenCompletesEncrypted() throws Exception {
        BaseActivity base = openCategory(0); // Top Songs
        RecyclerView list = base.findViewById(R.id.rv_song_list);
        String url = base.alHomeItems.get(1).getAlAudio().get(0).getStrSLink();
        DownloadManager dm = base.downloadManager;
        byte[] served = Files.readAllBytes(new File("stubs/content", new URL(url).getPath()).toPath());

        // Stalled after 100 bytes: the row shows the progress and the cancel button.
        stall = true;
        click(list, 0, R.id.iv_download_item_songs_list);
        waitFor(() -> base.baseModel.getProgressMapBase().getOrDefault(url, 0) > 0);
        View row = row(list, 0);
        assertEquals(DownloadManager.Status.IN_PROGRESS, dm.getStatus(url));
        assertEquals(View.VISIBLE, row.findViewById(R.id.pb_item_songs_list).getVisibility());
        assertEquals(100 * 100 / served.length, ((ProgressBar) row.findViewById(R.id.pb_item_songs_list)).getProgress());
        click(list, 0, R.id.iv_download_cancel_item_songs_list);
        assertEquals(IBaseConstant.SONG_DOWNLOAD_CANCEL, snackbar(base));
        assertEquals(DownloadManager.Status.INCOMPLETE, dm.getStatus(url));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_download_item_songs_list).getVisibility());

        stall = false;
        click(list, 0, R.id.iv_download_item_songs_list);
        waitFor(() -> EncryptDecryptUtils.getInstance().init(app).checkIfAlreadyEncoded(url));
        assertEquals(DownloadManager.Status.COMPLETE, dm.getStatus(url));
        File file = new File(dm.getFilePath(url));
        assertEquals("Audio", file.getParentFile().getName());
        assertFalse(Arrays.equals(served, Files.readAllBytes(file.toPath())));
        row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_ringtone_item_songs_list).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_download_item_songs_list).getVisibility());
    }

    @Test
    public void sixthDownloadIsRefused() throws Exception {
        BaseActivity base = openCategory(0);
        for (int i = 0; i < IBaseConstant.MAX_DOWNLOADS; i++) {
            base.downloadManager.startDownload(host + "/stall/audio/song2.mp3?" + i, "Song " + i, "Audio");
        }
        click(base.findViewById(R.id.rv_song_list), 0, R.id.iv_download_item_songs_list);
        assertEquals(IBaseConstant.DOWNLOAD_MESSAGE, snackbar(base));
        assertEquals(DownloadManager.Status.INCOMPLETE,
                base.downloadManager.getStatus(base.alHomeItems.get(1).getAlAudio().get(0).getStrSLink()));
    }

    @Test
    public void videoFromTheVideoListIsRefusedOfflineThenCompletes() throws Exception {
        BaseActivity base = openCategory(4); // All Videos
        RecyclerView list = base.findViewById(R.id.video_rv_list);
        String url = base.alHomeItems.get(1).getAlVideo().get(0).getStrVLink();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(list, 0, R.id.video_iv_download);
        assertEquals("Internet connection is not available", snackbar(base));
        assertEquals(DownloadManager.Status.INCOMPLETE, base.downloadManager.getStatus(url));

        shadowOf(cm).setActiveNetworkInfo(network);
        click(list, 0, R.id.video_iv_download);
        waitFor(() -> EncryptDecryptUtils.getInstance().init(app).checkIfAlreadyEncoded(url));
        File file = new File(base.downloadManager.getFilePath(url));
        assertEquals(new File(new DownloadHelper(app).getStrDefaultFolder(), "Video/Live Session.mp4"), file);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.video_iv_play_pause).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.video_iv_download).getVisibility());
    }

    @Test
    public void wallpaperFromTheGridIsSavedPlain() throws Exception {
        BaseActivity base = openCategory(5); // All Wallpapers
        RecyclerView grid = base.findViewById(R.id.rc_wallpapers_fragment);
        String url = base.alHomeItems.get(1).getAlWallpaper().get(0).getStrWLink();
        click(grid, 0, R.id.iv_download_wallpaper_item);
        waitFor(() -> base.downloadManager.getStatus(url) == DownloadManager.Status.COMPLETE);
        File file = new File(new DownloadHelper(app).getStrDefaultFolder(), "Wallpapers/wall1.png");
        assertEquals(file.getPath(), base.downloadManager.getFilePath(url));
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/img/wall1.png").toPath()), Files.readAllBytes(file.toPath()));
        assertEquals(View.INVISIBLE, row(grid, 0).findViewById(R.id.view_blur_wallpaper_item).getVisibility());
    }

    @Test
    public void downloadedScreenAfterRestartListsPlaysDecryptedAndSwipeCleansUp() throws Exception {
        BaseActivity base = openCategory(0);
        pickFromMenu(base, "Downloaded");
        waitFor(() -> AppConstants.DownloadNotAvailable.equals(snackbar(base)));

        pickFromMenu(base, base.alHomeItems.get(1).getStrTitleText());
        String song = base.alHomeItems.get(1).getAlAudio().get(0).getStrSLink();
        click(base.findViewById(R.id.rv_song_list), 0, R.id.iv_download_item_songs_list);
        waitFor(() -> EncryptDecryptUtils.getInstance().init(app).checkIfAlreadyEncoded(song));
        restartDownloadManager();
        BaseActivity second = openCategory(0);
        pickFromMenu(second, "Downloaded");
        RecyclerView audio = second.findViewById(R.id.rv_downloaded_audio);
        waitFor(() -> audio.getAdapter() != null);
        assertEquals(View.GONE, second.findViewById(R.id.rl_tab_container_download).getVisibility());
        // Every library entry with the downloaded link is listed.
        long songs = DataContainer.getInstance().getAlAudioLib().stream().filter(a -> a.getStrSLink().equals(song)).count();
        assertEquals(songs, audio.getAdapter().getItemCount());
        SongListsTest.scrollTwiceAndCheckTheAdRow(audio, R.id.rl_native_view_item_downloaded);

        String video = DataContainer.getInstance().getAlVideoLib().get(0).getStrVLink();
        second.downloadManager.startDownload(video, "Live Session", "Video");
        waitFor(() -> second.downloadManager.getStatus(video) == DownloadManager.Status.COMPLETE);
        restartDownloadManager();
        BaseActivity third = openCategory(0);
        pickFromMenu(third, "Downloaded");
        RecyclerView audio3 = third.findViewById(R.id.rv_downloaded_audio);
        waitFor(() -> audio3.getAdapter() != null);
        assertEquals(View.VISIBLE, third.findViewById(R.id.rl_tab_container_download).getVisibility());
        third.findViewById(R.id.tv_tab_video_download).performClick();
        long videos = DataContainer.getInstance().getAlVideoLib().stream().filter(v -> v.getStrVLink().equals(video)).count();
        RecyclerView videoList = third.findViewById(R.id.rv_downloaded_video);
        assertEquals(videos, videoList.getAdapter().getItemCount());
        ImageView thumb = row(videoList, 0).findViewById(R.id.iv_thumb_item_downloaded_video);
        waitFor(() -> thumb.getDrawable() != null);
        // The list changes: the video now has no thumbnail, and the row shows none.
        DataContainer.getInstance().getAlVideoLib().stream().filter(v -> v.getStrVLink().equals(video)).forEach(v -> v.setStrTlink(""));
        videoList.getAdapter().notifyDataSetChanged();
        assertNull(((ImageView) row(videoList, 0).findViewById(R.id.iv_thumb_item_downloaded_video)).getDrawable());
        third.findViewById(R.id.tv_tab_audio_download).performClick();

        File copy = new File(app.getFilesDir(), "temp/temp" + new File(third.downloadManager.getFilePath(song)).getName());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        row(audio3, 0).performClick();
        waitFor(third::checkMediaPlayerPlaying);
        assertArrayEquals(Files.readAllBytes(new File("stubs/content", new URL(song).getPath()).toPath()), Files.readAllBytes(copy.toPath()));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(888));

        Robolectric.buildService(StickyServiceCheckAppKill.class).create().get().onTaskRemoved(null);
        assertFalse(copy.exists());
        assertNull(shadowOf(notifications).getNotification(888));
    }

    @Test
    public void songOfSixMegabytesFromTheContentServerCompletesEncrypted() throws Exception {
        downloadFromContentServerAndDecrypt(1, 6 << 20);
    }

    @Test
    public void fiveSongsQueuedAtOnceAllCompleteEncrypted() throws Exception {
        downloadFromContentServerAndDecrypt(IBaseConstant.MAX_DOWNLOADS, 1 << 20);
    }

    /**
     * Serves count songs of size random bytes with ContentServer, queues them all as a song's
     * download button does, and checks that each ends COMPLETE, encrypted, and decrypts back.
     */
    private void downloadFromContentServerAndDecrypt(int count, int size) throws Exception {
        BaseActivity base = openCategory(0);
        contentServer = new ContentServer(tmp.getRoot(), 0);
        contentServer.start();
        byte[][] served = new byte[count][size];
        String[] urls = new String[count];
        for (int i = 0; i < count; i++) {
            new Random(i).nextBytes(served[i]);
            Files.write(tmp.newFile("song" + i + ".mp3").toPath(), served[i]);
            urls[i] = "http://localhost:" + contentServer.getPort() + "/song" + i + ".mp3";
            base.startItemDownloading("test", urls[i], "Song " + i, IBaseConstant.AUDIO, i);
        }
        EncryptDecryptUtils codec = EncryptDecryptUtils.getInstance().init(app);
        waitFor(() -> Arrays.stream(urls).allMatch(codec::checkIfAlreadyEncoded));
        for (int i = 0; i < count; i++) {
            assertEquals(DownloadManager.Status.COMPLETE, base.downloadManager.getStatus(urls[i]));
            String[] plain = new String[1];
            base.decryptVideo(app, base.downloadManager.getFilePath(urls[i]), urls[i], new EncryptDecryptUtils.DecryptionCallback() {
                @Override
                public void OnDecryptionSuccess(Object decryptedFile) {
                    plain[0] = (String) decryptedFile;
                }

                @Override
                public void OnDecryptionProgress(int decryptionProgress) {
                }
            });
            waitFor(() -> plain[0] != null);
            assertArrayEquals(served[i], Files.readAllBytes(new File(plain[0]).toPath()));
        }
    }

    /** The category grid's tap on category i, and the screen it starts. */
    private BaseActivity openCategory(int i) {
        CategoryActivity category = Robolectric.setupActivity(CategoryActivity.class);
        category.onCategoryClicked(i);
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, shadowOf(category).getNextStartedActivity()).setup().get();
        idle();
        return base;
    }

    /** As a new process does: the next getInstance makes a manager that knows only what was saved. */
    private static void restartDownloadManager() throws Exception {
        Field instance = DownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Taps the toolbar's menu icon and picks the item with this title from the list it opens. */
    private static void pickFromMenu(BaseActivity base, String title) {
        Toolbar toolbar = base.findViewById(R.id.toolbar_base);
        for (int c = 0; c < toolbar.getChildCount(); c++) {
            if (toolbar.getChildAt(c) instanceof ImageButton) toolbar.getChildAt(c).performClick();
        }
        for (int i = 0; i < base.alHomeItems.size(); i++) {
            if (base.alHomeItems.get(i).getStrTitleText().equals(title)) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            }
        }
        idle();
    }

    private static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String snackbar(BaseActivity base) {
        idle();
        TextView view = base.findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
