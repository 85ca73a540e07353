/*
 * Shows the wallpaper list in a two-column grid and keeps each cell in step with downloads. Its
 * layout and ids come from the shared WallpaperEntity, and setWallpaperList builds the adapter
 * once the list arrives. The fragment registers as the host activity's download listener on attach
 * and again on resume. Each progress or status event then redraws the visible row whose full-size
 * URL matches. A tap on a downloaded thumbnail opens the photo viewer at that wallpaper's index
 * among completed library downloads, and a download tap goes to the activity's
 * startItemDownloading.
 */
package com.brabelor.automation.fragments.wallpaper.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.activities.photoactivity.activity.PhotoViewerActivity;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.fragments.wallpaper.adapter.WallpaperAdapter;
import com.brabelor.automation.fragments.wallpaper.constants.WallpaperConstant;
import com.brabelor.automation.fragments.wallpaper.entity.WallpaperEntity;
import com.brabelor.automation.fragments.wallpaper.presenter.FragmentWallpaperPresenter;
import com.brabelor.automation.fragments.wallpaper.view.IFragmentWallpaperView;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.listeners.IFragmentController;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.io.File;
import java.util.ArrayList;

public class FragmentWallpaper extends Fragment implements IFragmentWallpaperView, DownloadListener, IFragmentController {

    public static final String TAG = "Fragment Wallpaper";

    GridLayoutManager gridLayoutManager;

    /**
     * Objects here
     */
    public ArrayList<WallpapersCls> alWallpaper = null;
    /**
     * Object of Base Activity class
     */
    private BaseActivity baseAct = null;
    /**
     * Null until setWallpaperList runs, which is why onDownloadAddedToList and refreshList check
     * it.
     */
    WallpaperAdapter wallpaperAdapter;
    private RecyclerView rvWallpapers;
    private BaseUtilities baseUtilities;
    WallpaperEntity wallpaperEntity = null;

    public void setAnalyticsData(String event) {
        AnalyticsHelper.getInstance(getActivity()).TrackEvent(WallpaperConstant.TAG, event, event, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity or the cast throws; registering here routes download
        // callbacks to this fragment from attach onward.
        baseAct = (BaseActivity) context;
        baseAct.setDownloadListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this is null, onCreateView restarts the app instead of inflating.
        wallpaperEntity = EntityContainer.getInstance().getWallpaperEntity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        if (wallpaperEntity != null) {
            view = inflater.inflate(wallpaperEntity.iWallpaperListLayout, container, false);
            setupViews(view);
        } else {
            // Without the entity no layout id is known, so the app is restarted and the default
            // Fragment view, null, is returned.
            new BaseUtilities(getContext()).restartApp(baseAct);
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    private void setupViews(View view) {
        baseAct.hideAdView(false);
        baseUtilities = new BaseUtilities(getContext());
        rvWallpapers = view.findViewById(wallpaperEntity.iWallpaperList);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // With no item animator, the frequent notifyItemChanged calls from progress events redraw
        // rows without the default change animation.
        rvWallpapers.setItemAnimator(null);
        rvWallpapers.setHasFixedSize(true);
        rvWallpapers.setLayoutManager(gridLayoutManager);
        FragmentWallpaperPresenter fragmentWallpaperPresenter = new FragmentWallpaperPresenter(this);
        // setWallpaperList sets the adapter on rvWallpapers, so the view must already be assigned
        // above when the list comes back.
        fragmentWallpaperPresenter.getWallPaperList();
    }

    /**
     * Builds a new adapter on each call and needs setupViews to have assigned rvWallpapers first.
     */
    public void setWallpaperList(ArrayList<WallpapersCls> alWallpaper) {
        this.alWallpaper = alWallpaper;
        wallpaperAdapter = new WallpaperAdapter(baseAct, this.alWallpaper, wallpaperEntity, baseAct.downloadManager, this);
        rvWallpapers.setAdapter(wallpaperAdapter);
    }

    @Override
    public void refreshVisibleItem(WallpaperAdapter.ViewHolder viewHolder, int position) {
        // Rebinds the given holder in place through the adapter's bind path, without a change
        // notification.
        wallpaperAdapter.bindViewHolder(viewHolder, position);
    }

    public RecyclerView getRecyclerView() {
        return rvWallpapers;
    }

    @Override
    public GridLayoutManager getFragmentGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public void onItemDownloadProgressChanged(String path, int iProgress) {
        MyLog.d(WallpaperConstant.TAG, " url=" + path + "; iProgress=" + iProgress);
        refreshWallpaperItem(path);
    }

    /**
     * Scans only the visible range and notifies the first position whose full-size URL matches the
     * path, ignoring case. With first 4 and last 9, a match at 6 redraws row 6, while an
     * off-screen match changes nothing until that row is next bound. An empty grid reports
     * NO_POSITION for both ends, so the loop runs once and skips it.
     */
    private void refreshWallpaperItem(String path) {
        // Events are dropped while the list is hidden; onResume's refreshList then rebinds every
        // row.
        if (rvWallpapers.isShown()) {
            int first = gridLayoutManager.findFirstVisibleItemPosition();
            int last = gridLayoutManager.findLastVisibleItemPosition();
            for (int pos = first; pos <= last; pos++) {
                if (pos != RecyclerView.NO_POSITION) {
                    if (alWallpaper.get(pos).getStrWLink().equalsIgnoreCase(path)) {
                        wallpaperAdapter.notifyItemChanged(pos);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus status, String path, String filePath) {
        MyLog.d(WallpaperConstant.TAG, "onDownloadStatusChanged status=" + status + "; Url=" + path + "; filePath=" + filePath);

        // Dropping the progress entry on completion keeps a stale value out of the map; the
        // COMPLETE branch of the bind then hides all the overlay views.
        if (status == Downloader.DownloadStatus.COMPLETE) {
            if (baseAct.baseModel.getProgressMapBase().containsKey(path)) {
                baseAct.baseModel.getProgressMapBase().remove(path);
            }
        }
        refreshWallpaperItem(path);
    }

    @Override
    public void onDownloadAddedToList(String url, int position) {

        // Redraws the row at the given position; events before an adapter exists are ignored.
        if (wallpaperAdapter != null) {
            wallpaperAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onResume() {
        // Registering again points the activity's download events back to this fragment, and
        // refreshList then rebinds all rows to the current status.
        super.onResume();
        if (baseAct != null) {
            baseAct.setDownloadListener(this);
        }
        refreshList();
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public void finishActivity() {

    }

    public void refreshList() {
        if (wallpaperAdapter != null) {
            wallpaperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The viewer gets an index into the completed downloads of the whole library, which is what
     * PhotoPresenter pages through. For example, if library items 0 and 2 are complete and item 2
     * is tapped, position becomes 1.
     */
    private void launchPhotoActivity(int position) {
        ArrayList<WallpapersCls> tempImages = new ArrayList<>();
        ArrayList<WallpapersCls> alLibrary = DataContainer.getInstance().getAlWallpaperLib();
        String url = alWallpaper.get(position).getStrWLink();
        String filePath = baseAct.downloadManager.getFilePath(url);
        // Without a recorded file path the item cannot be opened, so only the message is shown.
        if (filePath != null) {
            for (int i = 0; i < alLibrary.size(); i++) {
                String filePathTmp = alLibrary.get(i).getStrWLink();
                // Counted as PhotoPresenter counts them: complete and with a recorded path.
                if ((baseAct.downloadManager.getStatus(filePathTmp) == DownloadManager.Status.COMPLETE)
                        && baseAct.downloadManager.getFilePath(filePathTmp) != null) {
                    tempImages.add(alLibrary.get(i));
                    // Matching is by full-size URL, ignoring case; if the tapped item is absent
                    // from the library, position stays the grid index.
                    if (url.equalsIgnoreCase(alLibrary.get(i).getStrWLink())) {
                        position = tempImages.size() - 1;
                    }
                }
            }

            // The viewer opens only when the status is COMPLETE and the file still exists on disk;
            // a deleted file shows the not-downloaded message.
            if (baseAct.downloadManager.getStatus(url) == DownloadManager.Status.COMPLETE) {
                File file = new File(filePath);
                if (file.exists()) {
                    setAnalyticsData(WallpaperConstant.WALLPAPER_ITEM_CLICK);
                    Intent intent = new Intent(baseAct, PhotoViewerActivity.class);
                    intent.putExtra("DEFAULT_SELECTED_POSITION", position);
                    startActivity(intent);
                } else {
                    baseUtilities.showSnackBar(WallpaperConstant.WALLPAPER_NOT_DOWNLOADED);
                }
            } else {
                baseUtilities.showSnackBar(WallpaperConstant.WALLPAPER_NOT_DOWNLOADED);
            }
        } else {
            baseUtilities.showSnackBar(WallpaperConstant.WALLPAPER_NOT_DOWNLOADED);
        }
    }

    @Override
    public void onItemClick(int position) {
        launchPhotoActivity(position);
    }

    @Override
    public void onDownloadClicked(int position) {
        baseAct.startItemDownloading(TAG,
                alWallpaper.get(position).getStrWLink(), baseUtilities.getExactFileNameFromURL(alWallpaper.get(position).getStrWLink()), "Wallpapers", position);
        setAnalyticsData(WallpaperConstant.WALLPAPER_DOWNLOAD_CLICK);
        // Redrawing the row right after queueing lets it show whatever status the download manager
        // now reports for that URL.
        wallpaperAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDownloadCancelClicked(int position) {

    }

    @Override
    public void onRingtoneClicked(int position, View view) {

    }

    @Override
    public void onCallertuneClicked(int position) {

    }

    @Override
    public void onFavouriteClicked(int position, View view) {

    }
}
