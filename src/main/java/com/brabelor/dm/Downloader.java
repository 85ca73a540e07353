package com.brabelor.dm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one URL over HTTP into its file on the thread that runs it. The bytes go to a ".part"
 * file of its own next to the target, which is renamed to the target only when the whole body has
 * arrived, so the target never holds a half download. Progress (0..100, each new percent once) and the
 * final status go to the {@link Callback} on the worker thread; the {@link DownloadManager}
 * passes them on to the main thread.
 */
public class Downloader implements Runnable {

    /** How one download ended. */
    public enum DownloadStatus {
        COMPLETE, FAILED, CANCELLED
    }

    /** Receives a worker's progress and its end, on the worker thread. */
    interface Callback {
        void onProgress(Downloader downloader, int percent);

        void onFinished(Downloader downloader, DownloadStatus status);
    }

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final String url;
    private final File file;
    private final Callback callback;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;
    private File part;

    Downloader(String url, File file, Callback callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    String getUrl() {
        return url;
    }

    File getFile() {
        return file;
    }

    /**
     * Stops the transfer: the worker sees the flag after its current read, deletes the partial
     * file and reports CANCELLED. The connection is cut too, so a blocked read ends; disconnect
     * can wait for that read, so it runs on a thread of its own and the caller goes on at once.
     */
    void cancel() {
        cancelled = true;
        final HttpURLConnection c = connection;
        if (c != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    c.disconnect();
                }
            }, "Downloader-cancel").start();
        }
    }

    @Override
    public void run() {
        DownloadStatus result;
        try {
            result = fetch();
        } catch (IOException | RuntimeException e) {
            result = cancelled ? DownloadStatus.CANCELLED : DownloadStatus.FAILED;
        } finally {
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }
        if (result != DownloadStatus.COMPLETE && part != null) {
            part.delete();
        }
        callback.onFinished(this, result);
    }

    private DownloadStatus fetch() throws IOException {
        if (cancelled) {
            return DownloadStatus.CANCELLED;
        }
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            return DownloadStatus.FAILED;
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        connection = c;
        c.setConnectTimeout(CONNECT_TIMEOUT_MS);
        c.setReadTimeout(READ_TIMEOUT_MS);
        if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return DownloadStatus.FAILED;
        }
        part = File.createTempFile("." + file.getName() + "-", ".part", folder);
        long total = c.getContentLengthLong();
        long done = 0;
        int reported = 0;
        callback.onProgress(this, 0);
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (cancelled) {
                    return DownloadStatus.CANCELLED;
                }
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int percent = (int) Math.min(99, done * 100 / total);
                    if (percent > reported) {
                        reported = percent;
                        callback.onProgress(this, percent);
                    }
                }
            }
        }
        if (cancelled || (total > 0 && done != total)) {
            return cancelled ? DownloadStatus.CANCELLED : DownloadStatus.FAILED;
        }
        if (file.exists() && !file.delete()) {
            return DownloadStatus.FAILED;
        }
        if (!part.renameTo(file)) {
            return DownloadStatus.FAILED;
        }
        callback.onProgress(this, 100);
        return DownloadStatus.COMPLETE;
    }
}
