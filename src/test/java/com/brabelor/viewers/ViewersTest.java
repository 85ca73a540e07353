package com.brabelor.viewers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.R;
import com.brabelor.aescodec.utility.EncryptDecryptUtils;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.activities.base.model.BaseModel;
import com.brabelor.automation.activities.feedback.activity.FeedbackActivity;
import com.brabelor.automation.activities.photoactivity.activity.PhotoViewerActivity;
import com.brabelor.automation.activities.player.activity.PlayerActivity;
import com.brabelor.automation.activities.rateus.activity.RateUsActivity;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.views.TouchImageView;
import com.brabelor.code.activities.campaign.activity.CampaignActivity;
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.code.activities.splash.activity.SplashActivity;
import com.brabelor.dm.DownloadManager;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.stubserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Issue 11: player, video, YouTube, wallpaper viewer, about/rate/feedback and campaign screens. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    private static final String HOST = "http://localhost:8089/";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ContentServer server;
    private NetworkInfo connected;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Process-wide singletons and flags would otherwise carry one test's app into the next.
        ReflectionHelpers.setStaticField(EncryptDecryptUtils.class, "instance", null);
        AppConstants.bAppCampaignIdActive = false;
        AppConstants.isCampaignRunning = false;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Serves stubs/content with content.json edited (regex, replacement pairs) and starts the app. */
    private CategoryActivity launch(String... edits) throws Exception {
        Path folder = tmp.newFolder("content").toPath();
        Path from = new File("stubs/content").toPath();
        for (Path p : (Iterable<Path>) Files.walk(from)::iterator) {
            Path to = folder.resolve(from.relativize(p).toString());
            if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
        }
        Path json = folder.resolve("content.json");
        String content = new String(Files.readAllBytes(json), "UTF-8");
        for (int i = 0; i < edits.length; i += 2) content = content.replaceAll(edits[i], edits[i + 1]);
        Files.write(json, content.getBytes("UTF-8"));
        server = new ContentServer(folder.toFile(), ContentServer.DEFAULT_PORT);
        for (int tries = 0; ; tries++) {
            try { // another test run on this machine may hold the port for a while
                server.start();
                break;
            } catch (BindException e) {
                if (tries == 240) throw e;
                Thread.sleep(500);
            }
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (CategoryActivity) start(next(Robolectric.buildActivity(SplashActivity.class, intent).setup().get()));
    }

    /** Taps the category so titled on the grid and opens the main screen it starts. */
    private BaseActivity open(CategoryActivity home, String title) throws Exception {
        int i = 0;
        while (!DataContainer.getInstance().getAlCategories().get(i).getTitle().equals(title)) i++;
        row(home, R.id.rv_categories, i).performClick();
        return (BaseActivity) start(next(home));
    }

    /** Picks the section so titled from the main screen's menu (toolbar navigation icon). */
    private void menu(BaseActivity base, String title) {
        Toolbar toolbar = base.findViewById(R.id.toolbar_base);
        for (int c = 0; c < toolbar.getChildCount(); c++)
            if (toolbar.getChildAt(c) instanceof ImageButton) toolbar.getChildAt(c).performClick();
        List<HomeItemCls> items = DataContainer.getInstance().getAlHomeItems();
        int i = 0;
        while (!items.get(i).getStrTitleText().equals(title)) i++;
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
        idle();
    }

    private static Activity start(Intent intent) throws Exception {
        return controller(intent).setup().get();
    }

    private static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Runs the main looper and the network threads until the screen starts another one. */
    private static Intent next(Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // The clock moves too, for work posted with a delay (Picasso's batches).
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The row at position of a list, laid out tall enough to hold every row. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20_000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** True when a view of the screen (a snackbar's too) shows exactly text. */
    private static boolean shows(Activity activity, String text) {
        idle();
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the main screen's player bar and presses a control of the full-screen player. */
    private PlayerActivity player(BaseActivity base) throws Exception {
        base.findViewById(R.id.rl_player_base).performClick();
        Intent intent = shadowOf(base).getNextStartedActivityForResult().intent;
        return (PlayerActivity) start(intent);
    }

    private void press(BaseActivity base, int control, int expectedCode) throws Exception {
        PlayerActivity player = player(base);
        player.findViewById(control).performClick();
        assertTrue(player.isFinishing());
        assertEquals(expectedCode, shadowOf(player).getResultCode());
        shadowOf(base).receiveResult(player.getIntent(), expectedCode, null);
        idle();
    }

    @Test
    public void fullScreenPlayerShowsTheSongAndItsControlsDriveTheMainScreen() throws Exception {
        for (String song : new String[] {"song1", "song2"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HOST + "audio/" + song + ".mp3"), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        BaseActivity base = open(launch(), "Top Songs");
        row(base, R.id.rv_song_list, 0).performClick();
        idle();

        PlayerActivity player = player(base);
        assertEquals("Morning Song", text(player, R.id.player_tv_song_title));
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_iv_download).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("10:00", text(player, R.id.tv_total_time_base));
        SeekBar progress = player.findViewById(R.id.player_seekbar_song);
        int at = progress.getProgress();
        assertEquals(600_000, progress.getMax());
        assertTrue(at > 0 && at <= BaseModel.getInstance().getMediaPlayer().getCurrentPosition());
        assertEquals(String.format("%02d:%02d", at / 60_000, at / 1000 % 60), text(player, R.id.tv_current_time_base));
        // No ad loads: the ad slot stays empty and the loader is hidden again.
        assertEquals(0, ((ViewGroup) player.findViewById(R.id.player_fl_native_ad)).getChildCount());
        assertEquals(View.GONE, player.findViewById(R.id.player_pb_loader).getVisibility());
        player.findViewById(R.id.player_iv_close).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(player).getResultCode());

        press(base, R.id.iv_next_player_base, 503);
        assertEquals("Evening Song", text(base, R.id.tv_song_title_player_base));
        press(base, R.id.player_iv_previous, 502);
        assertEquals("Morning Song", text(base, R.id.tv_song_title_player_base));
        assertTrue(base.checkMediaPlayerPlaying());
        press(base, R.id.player_iv_play_pause, 501);
        assertTrue(!base.checkMediaPlayerPlaying());
        press(base, R.id.player_iv_repeat, 505);
        assertEquals("Repeat ONE", ShadowToast.getTextOfLatestToast());
        press(base, R.id.player_iv_download, 504);
        String url = HOST + "audio/song1.mp3";
        waitFor(() -> downloads().getStatus(url) != DownloadManager.Status.INCOMPLETE);
        assertEquals(View.INVISIBLE, player(base).findViewById(R.id.player_iv_download).getVisibility());
        waitFor(() -> downloads().getStatus(url) == DownloadManager.Status.COMPLETE);
        assertEquals(View.INVISIBLE, player(base).findViewById(R.id.player_iv_download).getVisibility());
    }

    @Test
    public void fullScreenPlayerStopsItsClockWhenItIsDestroyedWithoutBack() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HOST + "audio/song1.mp3"), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        BaseActivity base = open(launch(), "Top Songs");
        row(base, R.id.rv_song_list, 0).performClick();
        idle();
        base.findViewById(R.id.rl_player_base).performClick();
        ActivityController<? extends Activity> player = controller(shadowOf(base).getNextStartedActivityForResult().intent).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        String shown = text(player.get(), R.id.tv_current_time_base);
        player.pause().stop().destroy(); // as on a configuration change
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, text(player.get(), R.id.tv_current_time_base));
    }

    @Test
    public void videoListStreamsPlaysTheDecryptedDownloadKeepsThePositionAndLoadsYouTubeIds() throws Exception {
        String url = HOST + "video/clip.mp4";
        BaseActivity base = open(launch(), "All Videos");
        online(false);
        row(base, R.id.video_rv_list, 0).performClick();
        assertTrue(shows(base, AppConstants.NetworkNotAvailable));
        assertNull(shadowOf(base).getNextStartedActivity());
        online(true);

        row(base, R.id.video_rv_list, 0).performClick();
        ActivityController<? extends Activity> stream = controller(next(base)).setup();
        VideoView video = stream.get().findViewById(R.id.vv_video_player);
        assertEquals(url, shadowOf(video).getVideoPath());
        video.seekTo(4_000);
        stream.pause();
        video.seekTo(0); // the surface goes while paused and the player starts over
        stream.resume();
        assertEquals(4_000, video.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        row(base, R.id.video_rv_list, 1).performClick();
        Object youTube = ReflectionHelpers.getField(start(next(base)), "youTubePlayer");
        assertEquals("dQw4w9WgXcQ", ReflectionHelpers.getField(youTube, "videoId"));

        row(base, R.id.video_rv_list, 0).findViewById(R.id.video_iv_download).performClick();
        waitFor(() -> EncryptDecryptUtils.getInstance().checkIfAlreadyEncoded(url));
        byte[] clip = Files.readAllBytes(new File("stubs/content/video/clip.mp4").toPath());
        assertTrue(!Arrays.equals(clip, Files.readAllBytes(new File(downloads().getFilePath(url)).toPath())));
        online(false);
        row(base, R.id.video_rv_list, 0).performClick();
        VideoView local = start(next(base)).findViewById(R.id.vv_video_player);
        waitFor(() -> shadowOf(local).getVideoPath() != null);
        File played = new File(shadowOf(local).getVideoPath());
        assertEquals(new File(app.getFilesDir(), "temp"), played.getParentFile());
        assertArrayEquals(clip, Files.readAllBytes(played.toPath()));
    }

    @Test
    public void wallpaperGridDownloadsAndOpensTheTappedPictureInTheZoomableViewer() throws Exception {
        BaseActivity base = open(launch("\"Category\": \\[", "\"Category\": [{\"Id\": 10, \"Title\": \"Nature\", \"Tlink\": \"\", "
                + "\"Type\": \"CATEGORY_WALLPAPER_LIST\", \"ListType\": 0, \"New\": \"false\", \"Tab\": 0, \"TabNames\": \"\", \"SpanCount\": 1},",
                "(wall2.png\",\\s*\"TLink\": \"[^\"]*\",\\s*\"Category\": \")All Wallpapers", "$1Nature"), "All Wallpapers");
        assertEquals(2, ((RecyclerView) base.findViewById(R.id.rc_wallpapers_fragment)).getAdapter().getItemCount());
        row(base, R.id.rc_wallpapers_fragment, 1).findViewById(R.id.iv_wallpaper_thumb_wallpaper_item).performClick();
        assertTrue(shows(base, "Wallpaper is not downloaded"));
        assertNull(shadowOf(base).getNextStartedActivity());

        for (int i = 0; i < 2; i++) {
            row(base, R.id.rc_wallpapers_fragment, i).findViewById(R.id.iv_download_wallpaper_item).performClick();
            String url = HOST + "img/wall" + (i + 1) + ".png";
            waitFor(() -> downloads().getStatus(url) == DownloadManager.Status.COMPLETE);
            assertTrue(new File(downloads().getFilePath(url)).exists());
        }
        // Outside "All Wallpapers" the tapped picture is still found among the library's downloads.
        menu(base, "Nature");
        assertEquals(1, ((RecyclerView) base.findViewById(R.id.rc_wallpapers_fragment)).getAdapter().getItemCount());
        row(base, R.id.rc_wallpapers_fragment, 0).findViewById(R.id.iv_wallpaper_thumb_wallpaper_item).performClick();
        PhotoViewerActivity viewer = (PhotoViewerActivity) start(next(base));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewpager_photo_activity)).getCurrentItem());

        TouchImageView picture = viewer.findViewById(R.id.iv_touch_photo_item);
        waitFor(() -> picture.getDrawable() != null);
        float fitted = scale(picture);
        doubleTap(picture);
        assertEquals(4 * fitted, scale(picture), 0.001);
        doubleTap(picture);
        assertEquals(fitted, scale(picture), 0.001);
    }

    private static float scale(View picture) {
        float[] values = new float[9];
        ((TouchImageView) picture).getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 40, 40, 0));
    }

    @Test
    public void aboutUsOpensBothLogosAndRatingLeadsToTheStoreOrAFeedbackMail() throws Exception {
        BaseActivity base = open(launch("\"Logo\": 1", "\"Logo\": 0"), "Top Songs");
        menu(base, "About Us");
        assertTrue(text(base, R.id.about_us_tv_about).startsWith("Music brings you songs"));
        int[] logos = {R.id.about_us_iv_client, R.id.about_us_iv_brabelor};
        String[] urls = {app.getString(R.string.client_Url), app.getString(R.string.brabelor_Url)};
        for (int i = 0; i < 2; i++) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[i])), browser);
            assertEquals(View.VISIBLE, base.findViewById(logos[i]).getVisibility());
            base.findViewById(logos[i]).performClick();
            assertEquals(urls[i], shadowOf(base).getNextStartedActivity().getDataString());
        }
        online(false);
        base.findViewById(R.id.about_us_iv_client).performClick();
        assertTrue(shows(base, "Internet connection is not available"));
        assertNull(shadowOf(base).getNextStartedActivity());
        online(true);

        base.findViewById(R.id.about_us_tv_rate).performClick();
        Activity rate = start(next(base));
        assertEquals(RateUsActivity.class, rate.getClass());
        rate.findViewById(R.id.rate_us_tv_average).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());
        rate.findViewById(R.id.rate_us_tv_good).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(rate).getNextStartedActivity().getDataString());
        rate.findViewById(R.id.rate_us_tv_poor).performClick();
        Activity feedback = start(next(rate));
        assertEquals(FeedbackActivity.class, feedback.getClass());
        ((RatingBar) feedback.findViewById(R.id.feedback_rb_design)).setRating(4);
        ((RatingBar) feedback.findViewById(R.id.feedback_rb_content)).setRating(3);
        ((RatingBar) feedback.findViewById(R.id.feedback_rb_technical)).setRating(5);
        feedback.findViewById(R.id.feedback_rb_high).performClick();
        ((EditText) feedback.findViewById(R.id.feedback_et_comments)).setText("More old songs");
        feedback.findViewById(R.id.feedback_btn_submit).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"apps@appstudio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Share your experience \n 1. Design : 4.0 Stars \n 2. Content : 3.0 Stars \n 3. Technical : 5.0 Stars"
                + "\n \nPriority : High\n \nComments : More old songs", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The main screen of a content whose campaign (at url) is active after 1 s: the screen it opens. */
    private Intent campaign(String url) throws Exception {
        BaseActivity base = open(launch("\"false\",\\s*\"Time\": 30", "\"true\", \"Time\": 1",
                "http://localhost:8089/campaign.html", url), "Top Songs");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(base).getNextStartedActivity();
        assertEquals(CampaignActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void campaignTimerOpensThePageWhichAThankYouUrlOrTheCloseButtonEnds() throws Exception {
        Intent intent = campaign(HOST + "campaign.html");
        Activity campaign = start(intent);
        WebView web = campaign.findViewById(R.id.webView_campaign);
        assertEquals(HOST + "campaign.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(AppConstants.isCampaignRunning);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HOST + "vote?choice=2");
        assertEquals(HOST + "vote?choice=2", shadowOf(web).getLastLoadedUrl());
        assertTrue(!campaign.isFinishing());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, HOST + "thankyou.html");
        assertTrue(campaign.isFinishing());
        assertTrue(!AppConstants.isCampaignRunning);

        campaign = start(intent);
        campaign.findViewById(R.id.iv_close_campaign).performClick();
        assertTrue(campaign.isFinishing());
        assertTrue(!AppConstants.isCampaignRunning);
    }

    @Test
    public void campaignWithABlankUrlSaysSo() throws Exception {
        Activity campaign = start(campaign(""));
        assertTrue(shows(campaign, "Campaign URL blank !"));
        assertNull(shadowOf((WebView) campaign.findViewById(R.id.webView_campaign)).getLastLoadedUrl());
    }

    private DownloadManager downloads() {
        return DownloadManager.getInstance(app);
    }

    private void online(boolean on) {
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        if (connected == null) connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(on ? connected : null);
    }
}
