package com.brabelor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.R;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.fragments.favourite.fragment.FragmentFavourite;
import com.brabelor.automation.fragments.pager.fragment.SongListPagerFragment;
import com.brabelor.automation.fragments.singlelist.fragment.FragmentSongsList;
import com.brabelor.automation.fragments.video.fragment.FragmentVideoList;
import com.brabelor.automation.fragments.wallpaper.fragment.FragmentWallpaper;
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.code.activities.category.constants.CategoryConstants;
import com.brabelor.code.activities.categorysearch.activity.CategorySearchActivity;
import com.brabelor.code.activities.shayari.activity.ShayariActivity;
import com.brabelor.code.activities.shayari.activity.ShayariDetailsActivity;
import com.brabelor.code.activities.shayari.constants.ShayariDetailsConstants;
import com.brabelor.code.activities.splash.constants.AdConstants;
import com.brabelor.code.activities.splash.constants.ClassValuesIds;
import com.brabelor.code.activities.splash.entities.AudioContainer;
import com.brabelor.code.activities.subcategory.activity.SubCategoryActivity;
import com.brabelor.code.mvp.utilities.ParserHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.stubserver.ContentServer;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Issue 9: the category grid, search grid, sub-category grid and shayari screens on the shipped
 * content, loaded as the splash loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        loadShippedContent(app);
    }

    /** What the splash does before the first screen: ids, then the shipped content. */
    public static void loadShippedContent(Application app) {
        new ClassValuesIds().setMusicLibraryClasses(app);
        AudioContainer content = new ParserHelper(app).parseOffLineArticleJson(
                app.getString(R.string.str_json_url), app.getString(R.string.Json_name_in_assets));
        AdConstants adConstants = new AdConstants(app);
        adConstants.setAdsData(content);
        adConstants.createDataList(content);
        AppConstants.showAds = false;
        AppConstants.isMultipleAppLang = false;
    }

    @Test
    public void categoryGridShowsTheCategoriesAndOpensEachTypeWhereTheCodeSendsIt() {
        CategoryActivity grid = Robolectric.setupActivity(CategoryActivity.class);
        RecyclerView rv = grid.findViewById(R.id.rv_categories);
        List<CategoryModelClass> categories = DataContainer.getInstance().getAlCategories();
        assertEquals(9, rv.getAdapter().getItemCount());
        for (int i = 0; i < categories.size(); i++) {
            CategoryModelClass category = categories.get(i);
            assertEquals(category.getTitle(), title(itemView(rv, i)));
            itemView(rv, i).performClick();
            Intent next = shadowOf(grid).getNextStartedActivity();
            String type = category.getiType();
            if (type.equals("CATEGORY_SUB_CATEGORY_LIST")) {
                assertEquals(SubCategoryActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(category.getTitle(), next.getStringExtra("CATEGORY_NAME"));
            } else if (type.equals("CATEGORY_LYRICS_LIST")) {
                assertEquals(ShayariActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(category.getTitle(), next.getStringExtra("SHAYARI_LIST_ACTIVITY_NAME"));
            } else {
                assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(1, next.getIntExtra("FIRST_FRAGMENT_INDEX", 0));
                HomeItemCls item = DataContainer.getInstance().getAlHomeItems().get(1);
                assertEquals(category.getTitle(), item.getStrTitleText());
                assertEquals(type, fragmentFor(item.getItemFragment()) + (item.isCallerTune() ? "_CALLERTUNE" : ""));
            }
        }
    }

    private static String fragmentFor(Class<?> fragment) {
        if (fragment == FragmentSongsList.class) return "CATEGORY_SINGLE_LIST";
        if (fragment == SongListPagerFragment.class) return "CATEGORY_PAGER_LIST";
        if (fragment == FragmentVideoList.class) return "CATEGORY_VIDEO_LIST";
        if (fragment == FragmentWallpaper.class) return "CATEGORY_WALLPAPER_LIST";
        if (fragment == FragmentFavourite.class) return "CATEGORY_FAVOURITE_LIST";
        return String.valueOf(fragment);
    }

    @Test
    public void searchGridFiltersAsTypedSaysWhenNothingMatchesAndOpensTheTappedResult() throws Exception {
        CategorySearchActivity search = Robolectric.setupActivity(CategorySearchActivity.class);
        idle();
        RecyclerView rv = search.findViewById(R.id.rv_activity_category_search);
        assertEquals(9, rv.getAdapter().getItemCount());
        Toolbar toolbar = search.findViewById(R.id.toolbar_activity_category_search);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.menu_search_activity).getActionView();

        searchView.setQuery("tunes a", false);
        assertEquals(1, rv.getAdapter().getItemCount());
        searchView.setQuery("CALLER", false);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Caller Tunes A-B", title(itemView(rv, 1)));

        searchView.setQuery("nothing like this", false);
        assertEquals("No match result found", snackbar(search, "No match result found"));
        assertEquals(2, rv.getAdapter().getItemCount());

        itemView(rv, 1).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Caller Tunes A-B", DataContainer.getInstance().getAlHomeItems().get(1).getStrTitleText());
        // The search view closes and the whole list is back; the analytics label names the tapped one.
        assertEquals(9, rv.getAdapter().getItemCount());
        assertEquals("Category Selected : Caller Tunes A-B", lastAnalyticsLabel());
    }

    @Test
    public void searchGridCellScrolledOntoAResultWithoutAPictureKeepsItsTitle() throws Exception {
        List<CategoryModelClass> categories = DataContainer.getInstance().getAlCategories();
        categories.addAll(pictureless(40, null));
        CountDownLatch release = new CountDownLatch(1);
        HttpServer pictures = stalledPictures(release);
        categories.get(0).setStrTLink(categories.get(0).getStrTLink().replace(":8089", ":" + pictures.getAddress().getPort()));
        AppConstants.CAT_NAME = 0; // a picture that arrives hides its cell's title
        try {
            CategorySearchActivity search = Robolectric.setupActivity(CategorySearchActivity.class);
            scrollPastAPendingPicture(search.findViewById(R.id.rv_activity_category_search), release);
        } finally {
            release.countDown();
            pictures.stop(0);
        }
    }

    @Test
    public void subCategoryCellScrolledOntoOneWithoutAPictureKeepsItsTitle() throws Exception {
        List<CategoryModelClass> subCategories = DataContainer.getInstance().getAlSubCategories();
        subCategories.addAll(1, pictureless(40, "Albums"));
        CountDownLatch release = new CountDownLatch(1);
        HttpServer pictures = stalledPictures(release);
        subCategories.get(0).setStrTLink(subCategories.get(0).getStrTLink().replace(":8089", ":" + pictures.getAddress().getPort()));
        AppConstants.CAT_NAME = 0;
        try {
            SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class, startedFromGrid("Albums")).setup().get();
            scrollPastAPendingPicture(sub.findViewById(R.id.rv_sub_categories), release);
        } finally {
            release.countDown();
            pictures.stop(0);
        }
    }

    private static List<CategoryModelClass> pictureless(int count, String parent) {
        List<CategoryModelClass> more = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CategoryModelClass category = new CategoryModelClass();
            category.setTitle("More " + i);
            category.setStrTLink("");
            category.setStrCategory(parent);
            category.setiType("CATEGORY_SINGLE_LIST");
            more.add(category);
        }
        return more;
    }

    /** Serves the pictures of stubs/content once release is counted down. */
    private static HttpServer stalledPictures(CountDownLatch release) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            try {
                release.await();
                byte[] body = Files.readAllBytes(new File("stubs/content", exchange.getRequestURI().getPath()).toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (InterruptedException ignored) {
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /**
     * Scrolls the grid down until its first cell, whose picture is still on its way, is reused for
     * a later item, which has none; then lets the picture arrive: the cell keeps its title.
     */
    private static void scrollPastAPendingPicture(RecyclerView rv, CountDownLatch release) throws InterruptedException {
        View cell = itemView(rv, 0);
        for (int i = 0; i < 200 && !(cell.getParent() == rv && rv.getChildAdapterPosition(cell) > 1); i++) {
            rv.scrollBy(0, 40);
        }
        assertTrue(rv.getChildAdapterPosition(cell) > 1);
        release.countDown();
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, cell.findViewById(R.id.item_home_tv_title).getVisibility());
    }

    @Test
    public void subCategoryGridShowsOnlyItsParentsSubCategoriesAndOpensTheMainScreen() {
        Intent intent = startedFromGrid("Albums");
        SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        RecyclerView rv = sub.findViewById(R.id.rv_sub_categories);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Album One", title(itemView(rv, 0)));
        assertEquals("Album Videos", title(itemView(rv, 1)));

        itemView(rv, 0).performClick();
        Intent next = shadowOf(sub).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("FIRST_FRAGMENT_INDEX", 0));
        HomeItemCls item = DataContainer.getInstance().getAlHomeItems().get(1);
        assertEquals("Album One", item.getStrTitleText());
        assertEquals(FragmentSongsList.class, item.getItemFragment());
        assertEquals("Album Track", item.getAlAudio().get(0).getStrTitle());
        assertEquals(1, item.getAlAudio().size());
        assertEquals("Album Videos", DataContainer.getInstance().getAlHomeItems().get(2).getStrTitleText());
    }

    @Test
    public void shayariListAndDetailsShowInlineAndFetchedTextAndTheFailure() throws Exception {
        ShayariActivity list = Robolectric.buildActivity(ShayariActivity.class, startedFromGrid("Lyrics")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_text);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Morning Song", ((TextView) itemView(rv, 0).findViewById(R.id.text_tv_name)).getText().toString());

        itemView(rv, 0).performClick();
        ShayariDetailsActivity inline = details(shadowOf(list).getNextStartedActivity());
        assertEquals("Wake up, the sun is high,\nsing along and say hi.", shayari(inline));

        itemView(rv, 1).performClick();
        Intent fetched = shadowOf(list).getNextStartedActivity();
        File folder = new File("stubs/content");
        String expected = new String(Files.readAllBytes(new File(folder, "lyrics/evening.txt").toPath()), StandardCharsets.UTF_8);
        ContentServer server = startServer(folder);
        try {
            ShayariDetailsActivity online = details(fetched);
            waitFor(() -> expected.equals(shayari(online)));
            String missing = fetched.getStringExtra("SHAYARI_URL").replace("evening", "missing");
            ShayariDetailsActivity failed = details(new Intent(fetched).putExtra("SHAYARI_URL", missing));
            assertEquals(ShayariDetailsConstants.SHAYARI_PARSING_ERROR, snackbar(failed, ShayariDetailsConstants.SHAYARI_PARSING_ERROR));
            assertEquals("", shayari(failed));
        } finally {
            server.stop();
        }
    }

    @Test
    public void backOnAHomeGridAsksBeforeLeaving() {
        CategoryActivity grid = Robolectric.setupActivity(CategoryActivity.class);
        grid.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(CategoryConstants.EXIT_MESSAGE, shadowOf(dialog).getMessage());
        assertEquals(CategoryConstants.EXIT_NO, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(grid.isFinishing());

        grid.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(CategoryConstants.EXIT_YES, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(grid.isFinishing());
    }

    /** The intent the category grid sends for the category with this title. */
    private static Intent startedFromGrid(String title) {
        CategoryActivity grid = Robolectric.setupActivity(CategoryActivity.class);
        RecyclerView rv = grid.findViewById(R.id.rv_categories);
        List<CategoryModelClass> categories = DataContainer.getInstance().getAlCategories();
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getTitle().equals(title)) {
                itemView(rv, i).performClick();
                return shadowOf(grid).getNextStartedActivity();
            }
        }
        throw new AssertionError("no category " + title);
    }

    /** The stub server on the content's port; waits while another run holds the port. */
    static ContentServer startServer(File folder) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            ContentServer server = new ContentServer(folder, ContentServer.DEFAULT_PORT);
            try {
                server.start();
                return server;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(200);
            }
        }
    }

    private static ShayariDetailsActivity details(Intent intent) {
        return Robolectric.buildActivity(ShayariDetailsActivity.class, intent).setup().get();
    }

    private static String shayari(Activity details) {
        return ((TextView) details.findViewById(R.id.tv_shayari_details)).getText().toString();
    }

    /** The row's view at position, scrolled into the laid-out grid. */
    static View itemView(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View item) {
        return ((TextView) item.findViewById(R.id.item_home_tv_title)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The snackbar's text once it reads as expected (else the last one seen, or null). The main looper's
     * tasks run one at a time, as its clock is moved on by the app's timers and a snackbar lasts
     * only a few seconds of it.
     */
    static String snackbar(Activity activity, String expected) throws InterruptedException {
        String text = null;
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            TextView view = activity.findViewById(android.support.design.R.id.snackbar_text);
            text = view == null ? text : view.getText().toString();
            if (expected.equals(text)) break;
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(1);
        }
        return text;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The label of the last event the analytics stand-in was sent. */
    @SuppressWarnings("unchecked")
    private String lastAnalyticsLabel() throws Exception {
        Field sent = Tracker.class.getDeclaredField("sent");
        sent.setAccessible(true);
        List<Map<String, String>> hits = new ArrayList<>((List<Map<String, String>>) sent.get(EasyTracker.getInstance(app)));
        for (int i = hits.size() - 1; i >= 0; i--) {
            if ("Category Search Activity".equals(hits.get(i).get("category"))) return hits.get(i).get("label");
        }
        return null;
    }
}
