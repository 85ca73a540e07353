package com.brabelor.automation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.R;
import com.brabelor.aescodec.utility.EncryptDecryptUtils;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.activities.player.activity.PlayerActivity;
import com.brabelor.automation.activities.videoplayer.activity.VideoPlayerActivity;
import com.brabelor.automation.activities.youtubeplayer.activity.YouTubePlayerActivity;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.fragments.callertune.fragment.FragmentCallertuneDialog;
import com.brabelor.automation.fragments.singlelist.fragment.FragmentSongsList;
import com.brabelor.automation.fragments.video.fragment.FragmentVideoList;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.code.activities.campaign.activity.CampaignActivity;
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.code.activities.splash.activity.SplashActivity;
import com.brabelor.code.mvp.utilities.ParserHelper;
import com.brabelor.screens.HomeScreensTest;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.iap.payment.PurchaseMainActivity;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.constants.IBaseConstant;
import com.brabelor.mvp.utilities.common.BaseUtilities;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * The main screen, started as the category grid starts it, on the shipped content loaded as the
 * splash loads it. Songs are served by a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final byte[] song = new byte[50_000];
    private final CountDownLatch release = new CountDownLatch(1);
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private HttpServer server;
    private String host;

    @Before
    public void setUp() throws Exception {
        HomeScreensTest.loadShippedContent(app);
        AppConstants.bAppCampaignIdActive = false;

        for (int i = 0; i < song.length; i++) song[i] = (byte) i;
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            boolean stall = exchange.getRequestURI().getPath().startsWith("/stall");
            exchange.sendResponseHeaders(200, song.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(song, 0, stall ? 100 : song.length);
                out.flush();
                if (stall && exchange.getRequestMethod().equals("GET")) release.await();
            } catch (Exception ignored) {
            }
        });
        server.start();
        host = "http://localhost:" + server.getAddress().getPort();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
    }

    @After
    public void tearDown() {
        // The download manager outlives a test; a screen left alive would hear the next one's downloads.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        release.countDown();
        server.stop(0);
    }

    /** The category grid's tap on category i, then the intent it sends (FIRST_FRAGMENT_INDEX 1). */
    private ActivityController<BaseActivity> openCategory(int i) {
        CategoryActivity category = Robolectric.setupActivity(CategoryActivity.class);
        category.onCategoryClicked(i);
        Intent intent = shadowOf(category).getNextStartedActivity();
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        controllers.add(controller);
        idle();
        return controller;
    }

    @Test
    public void showsTheChosenSectionAndRoutesTheMenuItems() {
        ActivityController<BaseActivity> controller = openCategory(0);
        BaseActivity base = controller.get();
        String title = base.alHomeItems.get(1).getStrTitleText();
        Fragment shown = base.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_container);
        assertTrue(shown instanceof FragmentSongsList);
        assertEquals(1, shown.getArguments().getInt("POSITION"));
        assertEquals(title, text(base, R.id.tv_title_toolbar));

        int videos = indexOf(base, "All Videos");
        pickFromMenu(base, videos);
        assertTrue(current(base) instanceof FragmentVideoList);
        assertEquals("All Videos", text(base, R.id.tv_title_toolbar));

        // The launcher brings the running screen forward with another section.
        controller.newIntent(new Intent(app, BaseActivity.class).putExtra("FIRST_FRAGMENT_INDEX", 1));
        idle();
        assertTrue(current(base) instanceof FragmentSongsList);

        pickFromMenu(base, indexOf(base, "Settings"));
        assertEquals("Select Default Audio Quality", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        pickFromMenu(base, indexOf(base, "Ads Free"));
        assertEquals(PurchaseMainActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
        pickFromMenu(base, indexOf(base, "Share App"));
        Intent chooser = shadowOf(base).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.bitlyurl)));
        assertTrue(current(base) instanceof FragmentSongsList);
        pickFromMenu(base, indexOf(base, "Home"));
        assertTrue(base.isFinishing());
    }

    @Test
    public void languageItemOpensTheDialogOfLanguageNames() {
        DataContainer.getInstance().setAlAppLanguages(new ParserHelper(app).parseOffLineArticleJson(
                app.getString(R.string.language_json_url), app.getString(R.string.language_json_name_in_assets)).getAlLanguages());
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SELECTED_LANGUAGE", "Hindi").commit();
        AppConstants.isMultipleAppLang = true;
        BaseActivity base = openCategory(0).get();
        pickFromMenu(base, indexOf(base, "Language: Hindi"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Default Language", shadowOf(dialog).getTitle());
        assertEquals("English", dialog.getListView().getAdapter().getItem(0).toString());
        assertTrue(current(base) instanceof FragmentSongsList);
    }

    @Test
    public void playsTheListInTheMiniPlayer() {
        BaseActivity base = openCategory(0).get();
        ArrayList<AudioCls> songs = base.alHomeItems.get(1).getAlAudio();
        for (AudioCls s : songs) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.getStrSLink()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        // Off the song list, whose playing row loops an animation that keeps the clock moving.
        pickFromMenu(base, indexOf(base, "About Us"));
        List<Integer> highlighted = new ArrayList<>();
        base.setHighlightListener(highlighted::add);
        base.playSongFromFragment("test", 0, songs);
        idle();
        assertEquals(Integer.valueOf(0), highlighted.get(highlighted.size() - 1));
        assertEquals(View.VISIBLE, base.findViewById(R.id.rl_player_base).getVisibility());
        assertEquals(songs.get(0).getStrTitle(), text(base, R.id.tv_song_title_player_base));
        assertTrue(base.checkMediaPlayerPlaying());
        assertTrue(base.baseModel.getOnBaseActivityListener().checkPlayerPlaying());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(SplashActivity.class.getName(), shadowOf(shadowOf(notifications).getNotification(888).contentIntent)
                .getSavedIntent().getComponent().getClassName());

        base.findViewById(R.id.iv_next_player_base).performClick();
        idle();
        assertEquals(songs.get(1).getStrTitle(), BaseActivity.strSongTitle);
        base.findViewById(R.id.iv_repeat_player_base).performClick();
        assertEquals(IBaseConstant.TOAST_REPEAT_ONE, ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(songs.get(1).getStrTitle(), BaseActivity.strSongTitle);
        assertTrue(base.checkMediaPlayerPlaying());
        base.findViewById(R.id.iv_repeat_player_base).performClick();
        assertEquals(IBaseConstant.TOAST_REPEAT_ALL, ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(songs.get(0).getStrTitle(), BaseActivity.strSongTitle);

        base.findViewById(R.id.rl_player_base).performClick();
        Intent player = shadowOf(base).getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(songs.get(0).getStrTitle(), player.getStringExtra("PLAYER_SONG_TITLE"));
        assertEquals(R.drawable.ic_repeat, player.getIntExtra("PLAYER_REPEAT", 0));
        shadowOf(base).receiveResult(player, IBaseConstant.PLAYER_RESULT_PLAY_PAUSE_CLICKED, null);
        assertFalse(base.checkMediaPlayerPlaying());
        assertNull(shadowOf(notifications).getNotification(888));
        shadowOf(base).receiveResult(player, IBaseConstant.PLAYER_RESULT_NEXT_CLICKED, null);
        idle();
        assertEquals(songs.get(1).getStrTitle(), BaseActivity.strSongTitle);
    }

    @Test
    public void downloadsEncryptsPlaysDecryptedAndCancels() throws Exception {
        BaseActivity base = openCategory(0).get();
        List<String> events = new ArrayList<>();
        base.setDownloadListener(new DownloadListener() {
            public void onDownloadStatusChanged(Downloader.DownloadStatus s, String url, String path) { events.add("end " + s); }
            public void onItemDownloadProgressChanged(String url, int p) { events.add("" + p); }
            public void onDownloadAddedToList(String url, int position) { events.add("added " + position); }
        });
        String url = host + "/audio/one.mp3";
        base.startItemDownloading("test", url, "One", "Audio", 3);
        waitFor(() -> events.contains("end COMPLETE"));
        assertEquals(DownloadManager.Status.COMPLETE, base.downloadManager.getStatus(url));
        assertEquals("added 3", events.get(0));
        assertTrue(events.contains("100"));
        assertEquals("end COMPLETE", events.get(events.size() - 1));
        File file = new File(base.downloadManager.getFilePath(url));
        waitFor(() -> EncryptDecryptUtils.getInstance().checkIfAlreadyEncoded(url));
        assertFalse(java.util.Arrays.equals(song, Files.readAllBytes(file.toPath())));

        AudioCls downloaded = new AudioCls();
        downloaded.setStrTitle("One");
        downloaded.setStrSLink(url);
        ArrayList<AudioCls> list = new ArrayList<>(List.of(downloaded));
        File copy = new File(app.getFilesDir(), "temp/temp" + file.getName());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        base.playSongFromFragment("test", 0, list);
        waitFor(base::checkMediaPlayerPlaying);

        assertArrayEquals(song, Files.readAllBytes(copy.toPath()));

        base.startItemDownloading("test", url, "One", "Audio", 0);
        assertEquals("\"One\"" + IBaseConstant.STRING_SONG_DOWNLOADED, snackbar(base));

        String stalled = host + "/stall/two.mp3";
        base.startItemDownloading("test", stalled, "Two", "Audio", 0);
        waitFor(() -> base.downloadManager.getStatus(stalled) == DownloadManager.Status.IN_PROGRESS);
        AudioCls two = new AudioCls();
        two.setStrSLink(stalled);
        base.downloadCancelFragment(two);
        assertEquals(DownloadManager.Status.INCOMPLETE, base.downloadManager.getStatus(stalled));
        assertEquals(IBaseConstant.SONG_DOWNLOAD_CANCEL, snackbar(base));

        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        base.startItemDownloading("test", host + "/audio/three.mp3", "Three", "Audio", 0);
        assertEquals(IBaseConstant.NetworkNotAvailable, snackbar(base));
    }

    @Test
    public void setsRingtoneOpensCallerTuneAndVideoScreens() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        BaseActivity base = openCategory(0).get();
        String url = host + "/audio/ring.mp3";
        base.setAsRingTone("test", url, "Ring", "X");
        assertEquals(IBaseConstant.RINGTONE_SET_NOT_SUCCESS, snackbar(base));
        // The shipped content has EncodingRequired true: the ringtone is the decrypted song.
        base.startItemDownloading("test", url, "Ring", "Audio", 0);
        waitFor(() -> base.downloadManager.getStatus(url) == DownloadManager.Status.COMPLETE);
        waitFor(() -> EncryptDecryptUtils.getInstance().init(app).checkIfAlreadyEncoded(url));
        base.setAsRingTone("test", url, "Ring", "X");
        waitFor(() -> IBaseConstant.RINGTONE_SET_SUCCESS.equals(snackbar(base)));
        assertNotNull(Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
        File ringtone = new File(app.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), "ring.mp3");
        assertArrayEquals(song, Files.readAllBytes(ringtone.toPath()));

        AudioCls withTunes = DataContainer.getInstance().getAlAudioLib().get(0);
        base.setCallerTuneFromFragment(withTunes.getStrTitle(), withTunes.getAlCallerTuneCls());
        idle();
        Fragment dialog = base.getSupportFragmentManager().findFragmentByTag(FragmentCallertuneDialog.TAG);
        assertEquals(withTunes.getStrTitle(), dialog.getArguments().getString("TITLE"));
        assertEquals(withTunes.getAlCallerTuneCls(), dialog.getArguments().getParcelableArrayList("CALLER_TUNE"));

        for (VideoCls video : DataContainer.getInstance().getAlVideoLib()) {
            if (video.getIsYoutube() == 0) {
                base.playVideoFromFragment("test", video);
                Intent intent = shadowOf(base).getNextStartedActivity();
                assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(video.getStrVLink(), intent.getStringExtra("VIDEO_URL"));
                assertFalse(intent.getBooleanExtra("LOCAL_VIDEO", true));
            } else {
                base.playYouTubeVideoFromFragment("test", video);
                Intent intent = shadowOf(base).getNextStartedActivity();
                assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(video.getStrVLink(), intent.getStringExtra("YOUTUBE_VIDEO_URL"));
            }
        }
    }

    @Test
    public void runsBannerInterstitialCampaignAndMoreApps() {
        AppConstants.bAppCampaignIdActive = true;
        AppConstants.iCampaignAdsAfterTimeLimit = 30;
        BaseActivity base = openCategory(0).get();
        LinearLayout banner = base.findViewById(R.id.ll_banner_ad_base);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(AppConstants.showAds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppConstants.iAdsAfterTimeLimit));
        // The stand-in interstitial never loads; its failure reopens the gate and restarts the timer.
        assertTrue(AppConstants.showAds);
        Intent campaign = shadowOf(base).getNextStartedActivity();
        assertEquals(CampaignActivity.class.getName(), campaign.getComponent().getClassName());
        AppConstants.bAppCampaignIdActive = false;

        View panel = base.findViewById(R.id.ll_more_apps_container_base);
        base.findViewById(R.id.rl_more_app_icon_base).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        base.findViewById(R.id.rl_play_store_base).performClick();
        assertEquals(app.getString(R.string.play_store_link), shadowOf(base).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, panel.getVisibility());

        AppConstants.showAds = false;
        Intent fromNotification = new Intent(app, BaseActivity.class).putExtra("NOTIFICATION_CLICK", true);
        controllers.add(Robolectric.buildActivity(BaseActivity.class, fromNotification).setup());
        idle();
        assertTrue(AppConstants.showAds);
    }

    @Test
    public void backAsksAtTheRootAndDestroyCleansUp() throws Exception {
        ActivityController<BaseActivity> controller = openCategory(0);
        BaseActivity base = controller.get();
        ArrayList<AudioCls> songs = base.alHomeItems.get(1).getAlAudio();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songs.get(0).getStrSLink()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        pickFromMenu(base, indexOf(base, "About Us"));
        base.playSongFromFragment("test", 0, songs);
        idle();
        File temp = new File(app.getFilesDir(), "temp/tempold.mp3");
        temp.getParentFile().mkdirs();
        Files.write(temp.toPath(), song);

        base.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(IBaseConstant.STRING_EXIT_MESSAGE, shadowOf(exit).getMessage());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(base.isFinishing());
        shadowOf(base).setIsTaskRoot(false);
        base.onBackPressed();
        assertTrue(base.isFinishing());

        controller.pause().stop().destroy();
        assertNull(base.baseModel.getMediaPlayer());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(888));
        assertFalse(temp.exists());
    }

    @Test
    public void restartBroadcastStartsTheAppAgainFromTheSplash() {
        BaseActivity base = openCategory(0).get();
        new BaseUtilities(base).restartApp(base);
        idle();
        assertTrue(base.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Stands in for the platform's media store, which Robolectric lacks: takes the insert, names the type. */
    public static class MediaStoreProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        public String getType(Uri uri) { return "audio/mpeg"; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment current(BaseActivity base) {
        idle();
        return base.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_container);
    }

    private static String text(BaseActivity base, int id) {
        return ((TextView) base.findViewById(id)).getText().toString();
    }

    private static int indexOf(BaseActivity base, String title) {
        for (int i = 0; i < base.alHomeItems.size(); i++) {
            if (base.alHomeItems.get(i).getStrTitleText().equals(title)) return i;
        }
        throw new AssertionError("no item " + title);
    }

    /** Taps the toolbar's menu icon and picks item i from the list it opens. */
    private static void pickFromMenu(BaseActivity base, int i) {
        Toolbar toolbar = base.findViewById(R.id.toolbar_base);
        for (int c = 0; c < toolbar.getChildCount(); c++) {
            if (toolbar.getChildAt(c) instanceof ImageButton) toolbar.getChildAt(c).performClick();
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        idle();
    }

    private static String snackbar(BaseActivity base) {
        idle();
        TextView view = base.findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
