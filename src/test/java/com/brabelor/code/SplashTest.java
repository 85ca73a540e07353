package com.brabelor.code;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.R;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.fragments.singlelist.fragment.FragmentSongsList;
import com.brabelor.automation.helpers.network.DownloadHelper;
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.code.activities.categorysearch.activity.CategorySearchActivity;
import com.brabelor.code.activities.splash.activity.SplashActivity;
import com.brabelor.code.mvp.utilities.EncryptionJson;
import com.brabelor.code.mvp.utilities.ParserHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.stubserver.ContentServer;
import com.google.android.gcm.GCMRegistrar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up, from SplashActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private ContentServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void offlineLaunchOpensTheScreenOfItsAppType() throws Exception {
        goOffline();
        assertEquals(screenOf(shipped().get("AppType").getAsString()), launch());
        String[][] cases = {{"APP_CATEGORY", CategoryActivity.class.getName()},
                {"APP_CATEGORY_SEARCH", CategorySearchActivity.class.getName()},
                {"APP_SINGLE_LIST", BaseActivity.class.getName()}};
        for (String[] c : cases) {
            cache(R.string.Json_name_in_assets, withType(c[0]).toString());
            assertEquals(c[0], c[1], launch());
        }
        // the list app's own list (all songs) first, then the fixed items
        ArrayList<HomeItemCls> items = DataContainer.getInstance().getAlHomeItems();
        assertEquals(FragmentSongsList.class, items.get(0).getItemFragment());
        assertEquals(shipped().getAsJsonArray("Audio").size(), items.get(0).getAlAudio().size());
        StringBuilder titles = new StringBuilder();
        for (HomeItemCls item : items.subList(1, items.size())) titles.append(item.getStrTitleText()).append(',');
        assertEquals("Favourites,Downloaded,Ads Free,Settings,Share App,About Us,", titles.toString());
    }

    @Test
    public void newerServerVersionIsDownloadedCachedAndShown() throws Exception {
        JsonObject content = withType("APP_CATEGORY_SEARCH");
        content.getAsJsonArray("Category").get(0).getAsJsonObject().addProperty("Title", "Fresh");
        serve("{\"Version\": 99}", content.toString());
        assertEquals(CategorySearchActivity.class.getName(), launch());
        assertEquals("Fresh", DataContainer.getInstance().getAlCategories().get(0).getTitle());
        assertEquals(99f, prefs().getFloat(AppConstants.VERSION, 0), 0);
        assertTrue(new EncryptionJson(app).decryptString(read(cacheFile(R.string.Json_name_in_assets))).contains("Fresh"));
        serve("{\"Version\": 99}", shipped().toString()); // not newer: the cache stays
        assertEquals(CategorySearchActivity.class.getName(), launch());
    }

    @Test
    public void brokenDocumentOrServerErrorFallsBackToCachedThenShippedContent() throws Exception {
        cache(R.string.Json_name_in_assets, withType("APP_CATEGORY_SEARCH").toString());
        serve("{\"Version\": 99}", "{ \"AppType\": ");
        assertEquals(CategorySearchActivity.class.getName(), launch());
        assertEquals(0f, prefs().getFloat(AppConstants.VERSION, 0), 0);

        serve(null, null); // answers 404
        cache(R.string.Json_name_in_assets, "not what the app wrote");
        assertEquals(screenOf(shipped().get("AppType").getAsString()), launch());
    }

    @Test
    public void tokenRegistrationReachesTheServerAndTheTimeIsSaved() throws Exception {
        goOffline();
        start(tmp.newFolder(), ContentServer.TOKEN_PORT);
        long before = System.currentTimeMillis();
        launch();
        waitFor(() -> prefs().getLong(AppConstants.TOKEN_REGISTRATION_TIME, 0) >= before);
        String registration = server.getRegistrations().get(0);
        assertTrue(registration, registration.contains("/api/Wine/SetTokenUserData?Platform=Android&ProductCode="
                + app.getString(R.string.application_product_code) + "&tokenCode=" + GCMRegistrar.getRegistrationId(app)));
        launch(); // within 24 hours: no new registration
        idle(500);
        assertEquals(1, server.getRegistrations().size());
    }

    @Test
    public void languagesLoadWhenMultiLanguageApp() throws Exception {
        goOffline();
        JsonObject content = withType("APP_SINGLE_LIST");
        content.getAsJsonObject("AppSetting").addProperty("MultiLanguageApp", true);
        cache(R.string.Json_name_in_assets, content.toString());
        launch();
        assertTrue(AppConstants.isMultipleAppLang);
        String first = asset(R.string.language_json_name_in_assets).getAsJsonArray("AppLanguages")
                .get(0).getAsJsonObject().get("LangTitle").getAsString();
        assertEquals(first, DataContainer.getInstance().getAlAppLanguages().get(0).getLangTitle());
        HomeItemCls language = null;
        for (HomeItemCls item : DataContainer.getInstance().getAlHomeItems()) if (item.isLanguageRequired()) language = item;
        assertEquals(first, language.getStrTitleText());
    }

    @Test
    public void articlesSavedOnlineAreParsedOfflineFromTheEncryptedCopy() throws Exception {
        serve(null, withType("APP_CATEGORY_SEARCH").toString());
        ParserHelper parser = new ParserHelper(app);
        String url = app.getString(R.string.str_json_url);
        String name = app.getString(R.string.Json_name_in_assets);
        assertEquals("APP_CATEGORY_SEARCH", parser.parseArticles(url, name).getiAppCategory());
        server.stop();
        goOffline();
        assertEquals("APP_CATEGORY_SEARCH", parser.parseArticles(url, name).getiAppCategory());
    }

    /** Starts SplashActivity as the launcher does; returns the class of the screen it opens. */
    private String launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) idle(20);
    }

    private void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String screenOf(String appType) {
        return appType.equals("APP_CATEGORY") ? CategoryActivity.class.getName()
                : appType.equals("APP_CATEGORY_SEARCH") ? CategorySearchActivity.class.getName() : BaseActivity.class.getName();
    }

    /** Serves the version and content documents (null: none) at the paths of the app's URLs. */
    private void serve(String version, String content) throws Exception {
        File dir = tmp.newFolder();
        write(new File(dir, Uri.parse(app.getString(R.string.strVerXMLURL)).getPath()), version);
        write(new File(dir, Uri.parse(app.getString(R.string.str_json_url)).getPath()), content);
        start(dir, ContentServer.DEFAULT_PORT);
    }

    /** The machine is shared: waits while another run holds the port. */
    private void start(File dir, int port) throws Exception {
        if (server != null) server.stop();
        server = null;
        for (int i = 0; server == null; i++) {
            try {
                server = new ContentServer(dir, port);
                server.start();
            } catch (BindException e) {
                server = null;
                if (i == 600) throw e;
                Thread.sleep(100);
            }
        }
    }

    private void cache(int nameId, String json) throws Exception {
        write(cacheFile(nameId), json.startsWith("{") ? new EncryptionJson(app).encryptString(json) : json);
    }

    private File cacheFile(int nameId) {
        return new File(new DownloadHelper(app).getStrDefaultFolder() + app.getString(nameId));
    }

    private static void write(File file, String text) throws Exception {
        if (text == null) return;
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private JsonObject shipped() throws Exception {
        return asset(R.string.Json_name_in_assets);
    }

    private JsonObject withType(String appType) throws Exception {
        JsonObject content = shipped();
        content.addProperty("AppType", appType);
        return content;
    }

    private JsonObject asset(int nameId) throws Exception {
        try (InputStream in = app.getAssets().open(app.getString(nameId))) {
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    private android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }
}
