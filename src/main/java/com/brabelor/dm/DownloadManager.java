package com.brabelor.dm;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.brabelor.automation.helpers.network.DownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's download manager, one per application and so one per process ({@link #getInstance}). Downloads are keyed by
 * their URL, queued in the order they are added and fetched by {@link Downloader} workers, at
 * most {@link #MAX_RUNNING} at a time. Files go to DownloadHelper's default folder, in a folder
 * per type ("Audio", "Video", "Wallpapers").
 * <p>
 * Queued and running downloads live in memory only; a finished download's URL and file path are
 * kept in SharedPreferences, so COMPLETE and the path survive a restart, while a download cut off
 * by the end of the process is INCOMPLETE afterwards.
 * <p>
 * Every change is told to the listeners on the main thread, in the order it happened.
 */
public final class DownloadManager {

    public enum Status {
        COMPLETE, INCOMPLETE, IN_QUEUE, IN_PROGRESS
    }

    /** Receives status and progress changes on the main thread. */
    public interface Listener {
        void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath);

        void onDownloadStatusChanged(Status status, String url, String filePath);

        void onItemDownloadProgressChanged(String url, int percent);
    }

    static final String PREFS_NAME = "com.brabelor.dm";
    private static final int MAX_RUNNING = 2;

    private static DownloadManager instance;

    private final Context context;
    private final SharedPreferences completed;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** Queued and running downloads by URL, in the order they were added. */
    private final Map<String, Downloader> active = new LinkedHashMap<>();
    private final Set<Downloader> running = new HashSet<>();
    private final Downloader.Callback workerCallback = new Downloader.Callback() {
        @Override
        public void onProgress(Downloader downloader, int percent) {
            workerProgress(downloader, percent);
        }

        @Override
        public void onFinished(Downloader downloader, Downloader.DownloadStatus status) {
            workerFinished(downloader, status);
        }
    };

    private volatile boolean downloadBackground = true;
    private volatile boolean downloadCellular = true;
    private volatile boolean downloadAutoStart = true;

    DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        completed = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * Queues url for download into the type's folder as fileName (the URL's extension is added
     * when fileName lacks it). Returns false, changing nothing, when url is already queued or
     * running.
     */
    public boolean startDownload(String url, String fileName, String type) {
        Downloader downloader;
        synchronized (this) {
            if (active.containsKey(url)) {
                return false;
            }
            downloader = new Downloader(url, targetFile(url, fileName, type), workerCallback);
            active.put(url, downloader);
            post(Status.IN_QUEUE, null, downloader);
        }
        startQueued();
        return true;
    }

    /** Stops a queued or running download and deletes its partial file; other URLs are ignored. */
    public void cancelDownload(String url) {
        synchronized (this) {
            Downloader downloader = active.remove(url);
            if (downloader == null) {
                return;
            }
            running.remove(downloader);
            downloader.cancel();
            post(Status.INCOMPLETE, Downloader.DownloadStatus.CANCELLED, downloader);
        }
        startQueued();
    }

    /** Never null: INCOMPLETE for a URL that is neither active nor downloaded. Any thread. */
    public synchronized Status getStatus(String url) {
        Downloader downloader = active.get(url);
        if (downloader != null) {
            return running.contains(downloader) ? Status.IN_PROGRESS : Status.IN_QUEUE;
        }
        return completed.contains(url) ? Status.COMPLETE : Status.INCOMPLETE;
    }

    /** The file of a downloaded, queued or running URL; null for any other. */
    public synchronized String getFilePath(String url) {
        Downloader downloader = active.get(url);
        if (downloader != null) {
            return downloader.getFile().getPath();
        }
        return completed.getString(url, null);
    }

    /** The URLs queued and running, oldest first. */
    public synchronized List<String> getDownloadList() {
        return new ArrayList<>(active.keySet());
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** When downloads may not run in the background, losing the last listener cancels them all. */
    public void removeListener(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && !downloadBackground) {
            for (String url : getDownloadList()) {
                cancelDownload(url);
            }
        }
    }

    /** true (the default): downloads go on while no screen listens. */
    public void setDownloadBackground(boolean downloadBackground) {
        this.downloadBackground = downloadBackground;
    }

    /** true (the default): downloads may use mobile data; false fails those started on it. */
    public void setDownloadCellular(boolean downloadCellular) {
        this.downloadCellular = downloadCellular;
    }

    /** true (the default): queued downloads start as slots free up; false holds them queued. */
    public void setDownloadAutoStart(boolean downloadAutoStart) {
        this.downloadAutoStart = downloadAutoStart;
        startQueued();
    }

    /** Starts queued downloads while fewer than MAX_RUNNING run. */
    private synchronized void startQueued() {
        if (!downloadAutoStart) {
            return;
        }
        for (Downloader downloader : new ArrayList<>(active.values())) {
            if (running.size() >= MAX_RUNNING) {
                return;
            }
            if (running.contains(downloader)) {
                continue;
            }
            if (!downloadCellular && isOnMobileData()) {
                active.remove(downloader.getUrl());
                post(Status.INCOMPLETE, Downloader.DownloadStatus.FAILED, downloader);
                continue;
            }
            running.add(downloader);
            post(Status.IN_PROGRESS, null, downloader);
            new Thread(downloader, "Downloader").start();
        }
    }

    private void workerProgress(Downloader downloader, final int percent) {
        final String url = downloader.getUrl();
        synchronized (this) {
            // A cancelled worker may still report until it sees the flag.
            if (active.get(url) != downloader) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener listener : listeners) {
                        listener.onItemDownloadProgressChanged(url, percent);
                    }
                }
            });
        }
    }

    private void workerFinished(Downloader downloader, Downloader.DownloadStatus status) {
        String url = downloader.getUrl();
        synchronized (this) {
            // A cancelled download was already reported by cancelDownload.
            if (active.get(url) != downloader) {
                return;
            }
            active.remove(url);
            running.remove(downloader);
            if (status == Downloader.DownloadStatus.COMPLETE) {
                completed.edit().putString(url, downloader.getFile().getPath()).commit();
            }
            post(status == Downloader.DownloadStatus.COMPLETE ? Status.COMPLETE : Status.INCOMPLETE,
                    status, downloader);
        }
        startQueued();
    }

    /** Tells the listeners, on the main thread, of the worker's end (if any), then of the status. */
    private void post(final Status status, final Downloader.DownloadStatus downloadStatus,
                      Downloader downloader) {
        final String url = downloader.getUrl();
        final String path = downloader.getFile().getPath();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    if (downloadStatus != null) {
                        listener.onDownloadStatusChanged(downloadStatus, url, path);
                    }
                    listener.onDownloadStatusChanged(status, url, path);
                }
            }
        });
    }

    /**
     * DownloadHelper's folder + type + "/" + fileName (characters a file name cannot hold become
     * '_') + the URL's extension. A name already taken by another URL gets "_1", "_2", ...
     */
    private File targetFile(String url, String fileName, String type) {
        String name = fileName == null ? "" : fileName.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
        if (name.isEmpty()) {
            name = "download";
        }
        String segment = url.replaceAll("[?#].*$", "");
        segment = segment.substring(segment.lastIndexOf('/') + 1);
        String extension = segment.lastIndexOf('.') > 0 ? segment.substring(segment.lastIndexOf('.')) : "";
        if (name.toLowerCase().endsWith(extension.toLowerCase())) {
            extension = "";
        }
        File folder = new File(new DownloadHelper(context).getStrDefaultFolder(), type);
        File file = new File(folder, name + extension);
        for (int i = 1; isTakenByOther(file, url); i++) {
            file = new File(folder, name + "_" + i + extension);
        }
        return file;
    }

    private boolean isTakenByOther(File file, String url) {
        String path = file.getPath();
        for (Downloader downloader : active.values()) {
            if (downloader.getFile().getPath().equals(path)) {
                return true;
            }
        }
        for (Map.Entry<String, ?> entry : completed.getAll().entrySet()) {
            if (path.equals(entry.getValue()) && !entry.getKey().equals(url)) {
                return true;
            }
        }
        return false;
    }

    private boolean isOnMobileData() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
