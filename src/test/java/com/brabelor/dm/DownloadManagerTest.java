package com.brabelor.dm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brabelor.automation.helpers.network.DownloadHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private final byte[] body = new byte[200_000];
    private final CountDownLatch release = new CountDownLatch(1);
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private String base;
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            boolean stall = exchange.getRequestURI().getPath().startsWith("/stall");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                int head = stall ? 1000 : body.length;
                out.write(body, 0, head);
                out.flush();
                if (stall) {
                    release.await();
                    out.write(body, head, body.length - head);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
        manager = new DownloadManager(RuntimeEnvironment.getApplication());
        manager.addListener(new DownloadManager.Listener() {
            public void onDownloadStatusChanged(Downloader.DownloadStatus s, String url, String path) { events.add("end " + s); }
            public void onDownloadStatusChanged(DownloadManager.Status s, String url, String path) { events.add(s.name()); }
            public void onItemDownloadProgressChanged(String url, int percent) { events.add("" + percent); }
        });
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
    }

    @Test
    public void downloadCompletesIntoTypeFolderAndSurvivesRestart() throws Exception {
        String url = base + "/files/song.mp3";
        assertEquals(DownloadManager.Status.INCOMPLETE, manager.getStatus(url));
        assertTrue(manager.startDownload(url, "My Song", "Audio"));
        assertEquals(1, manager.getDownloadList().size());
        waitFor(() -> manager.getStatus(url) == DownloadManager.Status.COMPLETE);

        File file = new File(new DownloadHelper(RuntimeEnvironment.getApplication()).getStrDefaultFolder(), "Audio/My Song.mp3");
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        assertEquals(List.of("IN_QUEUE", "IN_PROGRESS", "0"), events.subList(0, 3));
        assertEquals(List.of("100", "end COMPLETE", "COMPLETE"), events.subList(events.size() - 3, events.size()));
        assertTrue(manager.getDownloadList().isEmpty());

        DownloadManager restarted = new DownloadManager(RuntimeEnvironment.getApplication());
        assertEquals(DownloadManager.Status.COMPLETE, restarted.getStatus(url));
        assertEquals(file.getPath(), restarted.getFilePath(url));
        assertEquals(DownloadManager.Status.INCOMPLETE, restarted.getStatus(base + "/files/other.mp3"));
    }

    @Test
    public void cancelStopsTheDownloadAndDropsThePartialFile() throws Exception {
        String url = base + "/stall/clip.mp4";
        manager.startDownload(url, "Clip", "Video");
        File folder = new File(manager.getFilePath(url)).getParentFile();
        waitFor(() -> events.contains("0"));

        manager.cancelDownload(url);
        assertEquals(DownloadManager.Status.INCOMPLETE, manager.getStatus(url));
        assertTrue(manager.getDownloadList().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("end CANCELLED", "INCOMPLETE"), events.subList(events.size() - 2, events.size()));
        release.countDown();
        waitFor(() -> folder.list().length == 0);
        assertEquals(List.of("end CANCELLED", "INCOMPLETE"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void helperSavesAFileWhoseLinkHasNoExtensionUnderItsLastSegment() throws Exception {
        DownloadHelper helper = new DownloadHelper(RuntimeEnvironment.getApplication());
        String url = base + "/v1.2/songdata";
        assertTrue(helper.CopyXmlFileFromServer(url));
        assertTrue(helper.isFileExists(url));
        assertArrayEquals(body, Files.readAllBytes(new File(helper.getStrDefaultFolder(), "songdata").toPath()));
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
