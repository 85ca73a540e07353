/*
 * Shows downloaded wallpapers in a swipeable pager. onCreate reads the PhotoEntity from the
 * EntityContainer singleton. If it is present, onCreate sets the layout, download manager, toolbar
 * and start page, then creates the PhotoPresenter, which calls back setPhotoListAdapter with the
 * downloaded files. Without an entity the activity finishes at once. Analytics tracking is started
 * in onStart and stopped in onStop.
 */
package com.brabelor.automation.activities.photoactivity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.brabelor.automation.activities.photoactivity.adapter.PhotoViewAdapter;
import com.brabelor.automation.activities.photoactivity.entity.PhotoEntity;
import com.brabelor.automation.activities.photoactivity.photoconstants.PhotoConstants;
import com.brabelor.automation.activities.photoactivity.photopresenter.PhotoPresenter;
import com.brabelor.automation.activities.photoactivity.photoview.PhotoView;
import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.views.BannerAd;
import com.brabelor.dm.DownloadActivity;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;

import java.util.ArrayList;

public class PhotoViewerActivity extends DownloadActivity implements PhotoView
{
    /**
     * Page shown first. It stays 0 unless the launching intent carries DEFAULT_SELECTED_POSITION,
     * and setPhotoListAdapter reads it.
     */
    public int iPosition = 0;
    EntityContainer entityContainer = EntityContainer.getInstance();
    PhotoPresenter photoPresenter;
    @SuppressWarnings("FieldCanBeLocal")
    Context context;
    ViewPager vpPhoto;
    PhotoEntity photoEntity;
    private DownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The entity supplies the layout, view ids and title used below, so no setup can run
        // without it.
        photoEntity = entityContainer.getPhotoEntity();
        if (photoEntity != null)
        {
            setContentView(photoEntity.iPhotoActivityLayout);
            // Order matters: downloadManager and iPosition must be set before
            // initViewAndSupportClasses, which hands the manager to the presenter and can lead
            // straight to setPhotoListAdapter.
            setUpDownloadManager();
            setUpToolbar();
            initBundleData();
            initViewAndSupportClasses();

        }
        else
        {
            finishActivity();
        }
    }

    private void setUpDownloadManager()
    {
        downloadManager = getDownloadManager();
        // The manager settings are applied only when the inherited getDownloadManager returned an
        // instance.
        if (downloadManager != null)
        {
            downloadManager.setDownloadBackground(true);
            downloadManager.setDownloadCellular(true);
            downloadManager.setDownloadAutoStart(true);
        }
    }

    /**
     * Download events are not acted on here, so the pager keeps the list built once during
     * onCreate.
     */
    @Override
    public void onDownloadStatusChanged(DownloadManager.Status status, String strItemUrl, String filePath)
    {

    }

	@Override
	public void onItemDownloadProgressChanged(String strItemUrl, int progress)
	{

	}

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status, String strItemUrl, String filePath)
	{

	}

    @Override
    public void setPhotoListAdapter(ArrayList<WallpapersCls> wallpapersDownloadedList)
    {
        PhotoViewAdapter photoViewAdapter = new PhotoViewAdapter(getAppContext(), wallpapersDownloadedList, photoEntity);
        vpPhoto.setAdapter(photoViewAdapter);
        // Called after setAdapter so the start position applies to the new pages. With iPosition 2
        // the third downloaded wallpaper is shown first.
        vpPhoto.setCurrentItem(iPosition);
    }

    public void setAnalyticsData(String msg)
    {
        // Reports msg as an analytics event under PhotoConstants.TAG.
        AnalyticsHelper.getInstance(this).TrackEvent(
                PhotoConstants.TAG, msg, msg, null);

    }

    private void initViewAndSupportClasses()
    {
        // Must be set before the presenter is built, because its constructor calls getAppContext,
        // which returns this field.
        context = this;
        photoPresenter = new PhotoPresenter(this);
        vpPhoto = findViewById(photoEntity.iPhotoViewPager);
        setUpBannerAd();
        photoPresenter.setDownloadedWallpapers(downloadManager);
    }

    private void setUpBannerAd()
    {
        BannerAd bannerAd = new BannerAd(this);
        LinearLayout llPhotoBannerAdContainer = findViewById(photoEntity.iPhotoBannerAdLayout);
        bannerAd.setupAdMob(PhotoConstants.TAG, llPhotoBannerAdContainer);
    }

    private void initBundleData()
    {
        Intent intentForData = getIntent();
        // Extras are checked before hasExtra. When the key is absent, iPosition keeps its default
        // of 0.
        if (intentForData.getExtras() != null)
            if (intentForData.hasExtra(PhotoConstants.DEFAULT_SELECTED_POSITION))
                iPosition = intentForData.getExtras().getInt(PhotoConstants.DEFAULT_SELECTED_POSITION);
    }

    private void setUpToolbar()
    {
        Toolbar toolbar = findViewById(photoEntity.iToolbar);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        setTitle(photoEntity.strPhotoActivityTitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            // Shows the Up arrow, whose click arrives in onOptionsItemSelected as
            // android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean returnValue = true;
        switch (item.getItemId())
        {
            // Up closes this screen. Other items go to the superclass, and its result is returned.
            case android.R.id.home:
                finish();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public Context getAppContext()
    {
        // Null until initViewAndSupportClasses has run.
        return context;
    }

    @Override
    public void finishActivity()
    {
        finish();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Tracking begins after the framework's onStart and is stopped before super.onStop,
        // mirroring the start order.
        AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID,
                PhotoConstants.TAG);
    }

    @Override
    public void onStop()
    {
        AnalyticsHelper.getInstance(this).onStop(PhotoConstants.TAG);
        super.onStop();
    }

}
