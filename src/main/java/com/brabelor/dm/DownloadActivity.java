package com.brabelor.dm;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen that hears from the shared {@link DownloadManager}: from onCreate until onDestroy
 * (also while paused behind another screen) the three callbacks arrive on the main thread.
 */
public abstract class DownloadActivity extends AppCompatActivity implements DownloadManager.Listener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDownloadManager().addListener(this);
    }

    @Override
    protected void onDestroy() {
        getDownloadManager().removeListener(this);
        super.onDestroy();
    }

    /** The process's one download manager. */
    public DownloadManager getDownloadManager() {
        return DownloadManager.getInstance(this);
    }

    /** A download ended: COMPLETE, FAILED or CANCELLED. */
    @Override
    public abstract void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath);

    /** The manager's status of url changed. */
    @Override
    public abstract void onDownloadStatusChanged(DownloadManager.Status status, String url, String filePath);

    @Override
    public abstract void onItemDownloadProgressChanged(String url, int percent);
}
