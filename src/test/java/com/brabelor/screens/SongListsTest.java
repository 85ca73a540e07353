package com.brabelor.screens;

import static com.brabelor.screens.HomeScreensTest.idle;
import static com.brabelor.screens.HomeScreensTest.itemView;
import static com.brabelor.screens.HomeScreensTest.snackbar;
import static com.brabelor.screens.HomeScreensTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.R;
import com.brabelor.aescodec.utility.EncryptDecryptUtils;
import com.brabelor.automation.BaseActivityTest;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.CallerTuneCls;
import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.automation.fragments.callertune.constants.ICallertuneConstants;
import com.brabelor.automation.fragments.callertune.fragment.FragmentCallertuneDialog;
import com.brabelor.automation.fragments.favourite.constants.IFavouriteConstants;
import com.brabelor.automation.fragments.favourite.fragment.FragmentFavourite;
import com.brabelor.automation.fragments.pager.adapter.SongListPagerAdapter;
import com.brabelor.automation.fragments.pager.adapter.SongsListPagerItemAdapter;
import com.brabelor.automation.fragments.pager.fragment.SongListPagerFragment;
import com.brabelor.automation.fragments.singlelist.fragment.FragmentSongsList;
import com.brabelor.automation.helpers.db.DatabaseHelperFavourites;
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.dm.DownloadManager;
import com.brabelor.mvp.constants.IBaseConstant;
import com.brabelor.stubserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 8: the single and paged song lists, the caller-tune dialog and the favourites, each opened
 * on the main screen as the category grid opens it, on the shipped content.
 */
@RunWith(RobolectricTestRunner.class)
public class SongListsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        HomeScreensTest.loadShippedContent(app);
        for (AudioCls song : DataContainer.getInstance().getAlAudioLib()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getStrSLink()), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
    }

    /** The main screen as the category grid opens it on the category with this title. */
    static BaseActivity open(String title) {
        CategoryActivity grid = Robolectric.setupActivity(CategoryActivity.class);
        List<CategoryModelClass> categories = DataContainer.getInstance().getAlCategories();
        int i = 0;
        while (!categories.get(i).getTitle().equals(title)) i++;
        itemView(grid.findViewById(R.id.rv_categories), i).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        idle();
        return base;
    }

    static Fragment shown(BaseActivity base) {
        idle();
        return base.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_container);
    }

    private static View row(RecyclerView rv, int position) {
        return itemView(rv, position);
    }

    @Test
    public void singleListPlaysTogglesAFavouriteAndSetsARingtoneOnADownloadedSong() throws Exception {
        BaseActivity base = open("Top Songs");
        Fragment list = shown(base);
        assertTrue(list instanceof FragmentSongsList);
        RecyclerView rv = list.getView().findViewById(R.id.rv_song_list);
        AudioCls song = base.alHomeItems.get(1).getAlAudio().get(0);
        assertEquals(song.getStrTitle(), ((TextView) row(rv, 0).findViewById(R.id.tv_title_item_songs_list)).getText().toString());

        row(rv, 0).performClick();
        idle();
        assertEquals(song.getStrTitle(), BaseActivity.strSongTitle);
        assertTrue(base.checkMediaPlayerPlaying());

        DatabaseHelperFavourites favourites = new DatabaseHelperFavourites(app);
        row(rv, 0).findViewById(R.id.iv_favourite_item_songs_list).performClick();
        assertNotNull(favourites.getSong(song.getStrSLink()));
        String added = "\"" + song.getStrTitle() + "\" " + IBaseConstant.FAVOURITE_SONG_ADDED;
        assertEquals(added, snackbar(base, added));
        row(rv, 0).findViewById(R.id.iv_favourite_item_songs_list).performClick();
        assertNull(favourites.getSong(song.getStrSLink()));

        ContentServer server = HomeScreensTest.startServer(new File("stubs/content"));
        try {
            assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.iv_ringtone_item_songs_list).getVisibility());
            row(rv, 0).findViewById(R.id.iv_download_item_songs_list).performClick();
            waitFor(() -> base.downloadManager.getStatus(song.getStrSLink()) == DownloadManager.Status.COMPLETE
                    && EncryptDecryptUtils.getInstance().init(app).checkIfAlreadyEncoded(song.getStrSLink()));
        } finally {
            server.stop();
        }
        rv.getAdapter().notifyItemChanged(0);
        View ringtone = row(rv, 0).findViewById(R.id.iv_ringtone_item_songs_list);
        assertEquals(View.VISIBLE, ringtone.getVisibility());
        Robolectric.setupContentProvider(BaseActivityTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
        ringtone.performClick();
        assertEquals(IBaseConstant.RINGTONE_SET_SUCCESS, snackbar(base, IBaseConstant.RINGTONE_SET_SUCCESS));
        File copied = new File(app.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), "song1.mp3");
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/audio/song1.mp3").toPath()), Files.readAllBytes(copied.toPath()));
    }

    @Test
    public void callerTuneDialogSendsTheProvidersCodeBySmsOrAsksForAProvider() throws Exception {
        AudioCls tune = DataContainer.getInstance().getAlAudioLib().get(4);
        CallerTuneCls blank = new CallerTuneCls();
        blank.setStrNPName("Other");
        blank.setStrSmsNo("");
        blank.setStrSmsCode("");
        tune.getAlCallerTuneCls().add(blank);
        BaseActivity base = open("Caller Tunes");
        RecyclerView rv = shown(base).getView().findViewById(R.id.rv_song_list);
        View icon = row(rv, 0).findViewById(R.id.iv_caller_tune_item_songs_list);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        idle();

        FragmentCallertuneDialog dialog = (FragmentCallertuneDialog) base.getSupportFragmentManager().findFragmentByTag(FragmentCallertuneDialog.TAG);
        View view = dialog.getView();
        assertEquals("Set Caller Tune - " + tune.getStrTitle(), ((TextView) view.findViewById(R.id.tv_callertune_title)).getText().toString());
        Spinner spinner = view.findViewById(R.id.spinner_callertune_carrier);
        assertEquals(3, spinner.getCount());
        assertEquals("Jio", spinner.getItemAtPosition(1));
        spinner.setSelection(1);
        view.findViewById(R.id.btn_activate_callertune).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:56700", sms.getDataString());
        assertEquals("JT 3005", sms.getStringExtra(ICallertuneConstants.SMS_BODY));

        spinner.setSelection(2);
        view.findViewById(R.id.btn_activate_callertune).performClick();
        assertEquals(ICallertuneConstants.SELECT_SERVICE_PROVIDER, snackbar(base, ICallertuneConstants.SELECT_SERVICE_PROVIDER));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pagedListShowsTwoTabsSwitchesTabAndPageAndItsRowsAct() {
        // 200 more songs on the second tab: five pages of 50.
        for (int i = 0; i < 200; i++) {
            AudioCls song = new AudioCls();
            song.setStrTitle("Extra " + i);
            song.setStrSLink("http://localhost:8089/audio/extra" + i + ".mp3");
            song.setStrCategory("Hits A-B");
            song.setStrTabName("B");
            DataContainer.getInstance().getAlAudioLib().add(song);
        }
        BaseActivity base = open("Hits A-B");
        Fragment pager = shown(base);
        assertTrue(pager instanceof SongListPagerFragment);
        View view = pager.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_tab_container_pager).getVisibility());
        assertEquals("A", text(view, R.id.tv_tab_english));
        assertEquals("B", text(view, R.id.tv_tab_hindi));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_pager_english).getVisibility());
        assertEquals("1/1", text(view, R.id.tv_page_pager_english));

        view.findViewById(R.id.tv_tab_hindi).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.rl_pager_english).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_pager_hindi).getVisibility());
        assertEquals("1/5", text(view, R.id.tv_page_pager_hindi));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.iv_left_pager_hindi).getVisibility());

        ViewPager vp = view.findViewById(R.id.vp_hindi);
        for (int i = 0; i < 3; i++) view.findViewById(R.id.iv_right_pager_hindi).performClick();
        view.findViewById(R.id.iv_left_pager_hindi).performClick();
        idle();
        assertEquals(2, vp.getCurrentItem());
        assertEquals("3/5", text(view, R.id.tv_page_pager_hindi));
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_left_pager_hindi).getVisibility());
        // Page 2 was made again on the way back: its own list is the one found for it.
        RecyclerView page = ((SongListPagerAdapter) vp.getAdapter()).getRecyclerView(2);
        List<AudioCls> pageSongs = ((SongsListPagerItemAdapter) page.getAdapter()).getSongsList();
        List<AudioCls> tabB = new ArrayList<>();
        for (AudioCls song : base.alHomeItems.get(1).getAlAudio()) {
            if (song.getStrTabName().equals("B")) tabB.add(song);
        }
        assertEquals(tabB.subList(100, 150), pageSongs);

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pageSongs.get(0).getStrSLink()), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        row(page, 0).performClick();
        // Checked before idling: Robolectric's frames move the clock, so the 600 s song may end.
        assertEquals(pageSongs.get(0).getStrTitle(), BaseActivity.strSongTitle);
        idle();
        row(page, 1).findViewById(R.id.iv_favourite_item_songs_list).performClick();
        assertNotNull(new DatabaseHelperFavourites(app).getSong(pageSongs.get(1).getStrSLink()));
    }

    @Test
    public void pagedCallerTuneListOpensTheDialogForTheRowsSong() {
        BaseActivity base = open("Caller Tunes A-B");
        View view = shown(base).getView();
        ViewPager vp = view.findViewById(R.id.vp_english);
        RecyclerView page = ((SongListPagerAdapter) vp.getAdapter()).getRecyclerView(0);
        row(page, 0).findViewById(R.id.iv_caller_tune_item_songs_list).performClick();
        idle();
        Fragment dialog = base.getSupportFragmentManager().findFragmentByTag(FragmentCallertuneDialog.TAG);
        assertEquals("Set Caller Tune - Tune Two", text(dialog.getView(), R.id.tv_callertune_title));
    }

    @Test
    public void favouritesListPlaysAndRemovesAndSaysWhenEmpty() throws Exception {
        BaseActivity empty = open("Favourites");
        assertTrue(shown(empty) instanceof FragmentFavourite);
        assertEquals(IFavouriteConstants.FAV_LIST_EMPTY, snackbar(empty, IFavouriteConstants.FAV_LIST_EMPTY));

        DatabaseHelperFavourites favourites = new DatabaseHelperFavourites(app);
        ArrayList<AudioCls> songs = DataContainer.getInstance().getAlAudioLib();
        favourites.addSong(songs.get(0));
        songs.get(1).setStrTlink("http://localhost:8089/img/thumb2.png");
        favourites.addSong(songs.get(1));
        assertEquals("http://localhost:8089/img/thumb2.png", favourites.getSong(songs.get(1).getStrSLink()).getStrTlink());
        songs.get(1).setStrTlink("http://localhost:8089/img/thumb1.png");
        favourites.addSong(songs.get(1)); // already there: updated in place
        assertEquals("http://localhost:8089/img/thumb1.png", favourites.getSong(songs.get(1).getStrSLink()).getStrTlink());
        BaseActivity base = open("Favourites");
        RecyclerView rv = shown(base).getView().findViewById(R.id.favourite_rv_favourite_songs);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(songs.get(1).getStrTitle(), text(row(rv, 1), R.id.favourite_item_tv_title));

        row(rv, 1).performClick();
        idle();
        assertEquals(songs.get(1).getStrTitle(), BaseActivity.strSongTitle);

        row(rv, 0).findViewById(R.id.favourite_item_iv_favourite).performClick();
        String removed = "\"" + songs.get(0).getStrTitle() + "\" Song removed from favourites ";
        assertEquals(removed, snackbar(base, removed));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertNull(favourites.getSong(songs.get(0).getStrSLink()));
    }

    @Test
    public void singleAndPagedListsSettleWithTheAdRowCollapsedByItsOwnLoader() {
        for (int i = 0; i < 4; i++) DataContainer.getInstance().getAlAudioLib().add(extraSong(i, "Top Songs"));
        RecyclerView single = shown(open("Top Songs")).getView().findViewById(R.id.rv_song_list);
        scrollTwiceAndCheckTheAdRow(single, R.id.rl_native_view_item_songs_list);

        for (AudioCls song : DataContainer.getInstance().getAlAudioLib()) {
            if (song.getStrTitle().startsWith("Extra")) song.setStrCategory("Hits A-B");
        }
        ViewPager vp = shown(open("Hits A-B")).getView().findViewById(R.id.vp_english);
        scrollTwiceAndCheckTheAdRow(((SongListPagerAdapter) vp.getAdapter()).getRecyclerView(0), R.id.rl_native_view_item_songs_list);
    }

    @Test
    public void favouritesRemovedTogetherLeaveTheOthersAndSettleWithTheAdRowCollapsed() throws Exception {
        List<AudioCls> songs = new ArrayList<>();
        for (int i = 0; i < 5; i++) songs.add(extraSong(i, "Favourites"));
        for (AudioCls song : songs) new DatabaseHelperFavourites(app).addSong(song);
        BaseActivity base = open("Favourites");
        RecyclerView rv = shown(base).getView().findViewById(R.id.favourite_rv_favourite_songs);
        scrollTwiceAndCheckTheAdRow(rv, R.id.favourite_item_rl_root_native_ads);

        // The upper one first, the second before the first one's animation has ended.
        row(rv, 0).findViewById(R.id.favourite_item_iv_favourite).performClick();
        row(rv, 1).findViewById(R.id.favourite_item_iv_favourite).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(songs.get(i + 2).getStrTitle(), text(row(rv, i), R.id.favourite_item_tv_title));
        }
    }

    private static AudioCls extraSong(int i, String category) {
        AudioCls song = new AudioCls();
        song.setStrTitle("Extra " + i);
        song.setStrSLink("http://localhost:8089/audio/extra" + i + ".mp3");
        song.setStrCategory(category);
        song.setStrTabName("A");
        return song;
    }

    /**
     * The user drags the list and lets go twice, its rows changing while the finger is down the
     * first time. When it settles the visible rows are bound again: the ad row (position 2) asks for
     * an ad, and the no fill that comes back collapses it.
     */
    public static void scrollTwiceAndCheckTheAdRow(RecyclerView rv, int adRootId) {
        dragAndLetGo(rv, () -> rv.getAdapter().notifyDataSetChanged());
        dragAndLetGo(rv, () -> { });
        idle();
        assertEquals(View.GONE, itemView(rv, 2).findViewById(adRootId).getVisibility());
    }

    private static void dragAndLetGo(RecyclerView rv, Runnable whileHeld) {
        itemView(rv, 0);
        idle();
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 500, 0));
        whileHeld.run();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
