/*
 * Shows one home item's videos in a grid, chosen by a "POSITION" argument, and sends taps to a
 * local or streaming video player or to a YouTube player, and download taps to the host
 * BaseActivity's download manager. The fragment registers itself as the activity's
 * DownloadListener, so progress and status callbacks arrive here and refresh only the visible rows
 * whose link matches. The lifecycle order matters: onAttach captures the activity, onCreate asks
 * the presenter for the VideoEntity, onCreateView inflates from it or finishes the activity when
 * it is absent, and onViewCreated builds the grid and then the adapter. alVideo is shared with the
 * adapter, and every position-based handler indexes into it.
 */
package com.brabelor.automation.fragments.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.activities.videoplayer.activity.VideoPlayerActivity;
import com.brabelor.automation.activities.youtubeplayer.activity.YouTubePlayerActivity;
import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.fragments.video.adapter.VideoAdapter;
import com.brabelor.automation.fragments.video.constants.IVideoConstants;
import com.brabelor.automation.fragments.video.entity.VideoEntity;
import com.brabelor.automation.fragments.video.interfaces.VideoController;
import com.brabelor.automation.fragments.video.presenter.VideoPresenter;
import com.brabelor.automation.fragments.video.view.FragmentVideoView;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.io.File;
import java.util.ArrayList;

import static com.brabelor.automation.fragments.video.constants.IVideoConstants.DOWNLOAD_CANCELLED;
import static com.brabelor.automation.fragments.video.constants.IVideoConstants.DOWNLOAD_CANCEL_CLICKED;
import static com.brabelor.automation.fragments.video.constants.IVideoConstants.DOWNLOAD_CLICKED;
import static com.brabelor.automation.fragments.video.constants.IVideoConstants.FRAGMENT_STARTED;
import static com.brabelor.automation.fragments.video.constants.IVideoConstants.FRAGMENT_STOPPED;
import static com.brabelor.automation.fragments.video.constants.IVideoConstants.RESTART_APP;
import static com.brabelor.automation.fragments.video.constants.IVideoConstants.VIDEO_PLAYER;
import static com.brabelor.automation.fragments.video.constants.IVideoConstants.VIDEO_PLAYING;
import static com.brabelor.automation.fragments.video.constants.IVideoConstants.VIDEO_SPAN_COUNT;
import static com.brabelor.automation.fragments.video.constants.IVideoConstants.YOUTUBE_PLAYER;
import static com.brabelor.automation.fragments.video.constants.IVideoConstants.YOUTUBE_VIDEO_PLAYING;

public class FragmentVideoList extends Fragment implements VideoController, FragmentVideoView, DownloadListener {
    /**
     * Passed to startItemDownloading to identify which screen requested the download.
     */
    public static final String TAG = "Fragment Video List ";
    /**
     * All instance variables
     */
    private Context context;
    /**
     * Set only in onAttach, and only when the context is a BaseActivity; later lifecycle methods
     * and handlers use it directly.
     */
    private BaseActivity baseActivity;
    /**
     * Singleton that holds the home items this fragment reads its video list from.
     */
    private DataContainer dataContainer = DataContainer.getInstance();
    /**
     * Received through getVideoEntity; if it is still null when onCreateView runs, the fragment
     * finishes the host activity instead of inflating.
     */
    private VideoEntity mVideoEntity;
    private RecyclerView rvVideo;
    private VideoAdapter videoAdapter;
    private BaseUtilities baseUtilities;
    /**
     * Kept as a field so the download callbacks can ask it for the first and last visible
     * positions.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Stays null until setUpViews finds a usable POSITION argument; adapter positions index
     * directly into it.
     */
    public ArrayList<VideoCls> alVideo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a BaseActivity host gets this fragment registered for download callbacks.
        if (context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity) context;
            baseActivity.setDownloadListener(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the same object as baseActivity, so it is null if onAttach did not receive a
        // BaseActivity.
        context = baseActivity;
        baseUtilities = new BaseUtilities(context);
        // The presenter reports back through getVideoEntity, which stores the entity that
        // onCreateView needs.
        new VideoPresenter(this).initVideoFragmentEntity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        // Without an entity there is no layout id, so the fragment asks the host to restart and
        // finish, then falls back to the superclass view, which is null for a plain Fragment.
        if (mVideoEntity != null) {
            rootView = inflater.inflate(mVideoEntity.iVideoLayout, container, false);
        } else {
            finishActivity();
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseActivity.hideAdView(false);
        // initViews must run before setUpViews, because setUpAdapter attaches the adapter to the
        // rvVideo found here.
        initViews(view);
        setUpViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(baseActivity).onStart(AppConstants.Google_Analytics_ID, FRAGMENT_STARTED);
    }

    @Override
    public void onStop() {
        // The stop event is logged before super.onStop runs.
        AnalyticsHelper.getInstance(baseActivity).onStop(FRAGMENT_STOPPED);
        super.onStop();
    }

    /**
     * @desc This method set up the views for displaying data
     */
    private void setUpViews() {
        Bundle bundle = getArguments();
        // Missing arguments or a missing key leave the grid without an adapter, and alVideo stays
        // null.
        if (bundle == null || !bundle.containsKey("POSITION")) {
            return;
        }
        int position = bundle.getInt("POSITION");
        // -1 marks "no home item"; any other value indexes the home items, so POSITION 2 shows the
        // third home item's videos.
        if (position != -1) {
            alVideo = dataContainer.getAlHomeItems()
                    .get(position).getAlVideo();
            // hidePlayer is only ever called with true here; when the flag is false, the player is
            // left as it is.
            if (dataContainer.getAlHomeItems()
                    .get(position).isHidePlayer()) {
                baseActivity.hidePlayer(true);
            }
            setUpAdapter();
        }
    }

    /**
     * @desc This method set up the adapter
     */
    private void setUpAdapter() {
        // The adapter shares alVideo and gets this fragment as its controller, so taps come back
        // to onItemClick and the download handlers.
        videoAdapter = new VideoAdapter(baseActivity, alVideo, mVideoEntity, baseActivity.downloadManager, this);
        rvVideo.setAdapter(videoAdapter);
    }

    /**
     * @param view
     * @desc initialize all views
     */
    private void initViews(View view) {
        // Two columns that scroll vertically.
        gridLayoutManager = new GridLayoutManager(baseActivity, VIDEO_SPAN_COUNT);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvVideo = view.findViewById(mVideoEntity.iRVVideo);
        rvVideo.setHasFixedSize(true);
        rvVideo.setLayoutManager(gridLayoutManager);
    }

    /**
     * @param action
     * @desc this method will track the Event
     */
    public void setAnalyticsData(String action) {
        // The same string is passed as both the event action and its label.
        AnalyticsHelper.getInstance(baseActivity).TrackEvent(IVideoConstants.TAG, action, action, null);
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public void finishActivity() {
        // Guarded because onCreateView can call this when onAttach did not receive a BaseActivity.
        if (baseActivity != null) {
            // The action is the package name plus ".RESTART_APP"; for example, the package
            // com.example.app gives "com.example.app.RESTART_APP".
            Intent restartIntent = new Intent(baseActivity.getApplicationContext().getPackageName() + RESTART_APP);
            baseActivity.sendBroadcast(restartIntent);
            baseActivity.removeNotification();
            baseActivity.setResult(5);
            baseActivity.finish();
        }
    }

    @Override
    public void getVideoEntity(VideoEntity videoEntity) {
        this.mVideoEntity = videoEntity;
    }

    /**
     * interface method.
     * A callback method whenever any file is downloading the progress is received in this method
     * @param strVLink - progress item URL
     * @param progress - progress of file
     */
    @Override
    public void onItemDownloadProgressChanged(String strVLink, int progress) {
        synchronized (strVLink) {
            // Only the visible range is scanned; rows that are off screen are bound again when
            // they scroll into view.
            for (int i = gridLayoutManager.findFirstVisibleItemPosition(); i <= gridLayoutManager.findLastVisibleItemPosition(); i++) {
                if (i != RecyclerView.NO_POSITION && strVLink.equalsIgnoreCase(alVideo.get(i).getStrVLink())) {
                    // The child index is the offset from the first visible position: if the first
                    // visible position is 4 and the match is at 6, the child is 2.
                    View view = rvVideo.getChildAt(i - gridLayoutManager.findFirstVisibleItemPosition());
                    if (view != null) {
                        VideoAdapter.ViewHolder viewHolder = (VideoAdapter.ViewHolder) rvVideo.getChildViewHolder(view);
                        // Rebinding the existing holder updates its progress in place, without
                        // sending a change notification.
                        videoAdapter.bindViewHolder(viewHolder, i);
                    }
                    // The loop stops at the first matching link, so any later visible row with the
                    // same link is not updated here.
                    break;
                }
            }
        }
    }

    /**
     * interface method.
     * A callback method whenever status of download changes
     *
     * @param status     - status of file in downloads
     * @param vidLink    - string URL of downloaded file
     * @param dlFileName - name of downloaded file
     */
    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus status, String vidLink, String dlFileName) {
        // notify adapter on status changed.
        synchronized (vidLink) {
            // Unlike the progress callback, this notifies every visible matching row and checks
            // the list size first.
            for (int i = gridLayoutManager.findFirstVisibleItemPosition(); i <= gridLayoutManager.findLastVisibleItemPosition(); i++) {
                if (i != RecyclerView.NO_POSITION) {
                    if (i < alVideo.size() && alVideo.get(i).getStrVLink().equalsIgnoreCase(vidLink)) {
                        videoAdapter.notifyItemChanged(i);
                    }
                }
            }
        }

        // The activity is told of the status change after the visible rows have been refreshed.
        baseActivity.downloadStatusChangeFromFragment(status, vidLink);
    }

    /**
     * A callback method when add list item for download
     *
     * @param strVLink - string URL of file link
     * @param position - position of item
     */
    @Override
    public void onDownloadAddedToList(String strVLink, int position) {
        // The adapter does not exist if setUpViews returned early.
        if (videoAdapter != null) {
            videoAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDownloadClicked(int position) {
        // Registering again makes this fragment the listener before the download starts, so the
        // callbacks for it reach this grid.
        baseActivity.setDownloadListener(this);
        setAnalyticsData(DOWNLOAD_CLICKED + alVideo.get(position).getStrTitle());
        // A new download starts only while the manager's current list is smaller than
        // MAX_DOWNLOADS; otherwise a message is shown.
        if (baseActivity.downloadManager.getDownloadList().size() < AppConstants.MAX_DOWNLOADS) {
            if (baseUtilities.isOnline()) {
                // The row is refreshed in all three branches, so its icons match the outcome of
                // the tap.
                videoAdapter.notifyItemChanged(position);
                baseActivity.startItemDownloading(TAG, alVideo.get(position).getStrVLink(), alVideo.get(position).getStrTitle(), "Video", position);
            } else {
                videoAdapter.notifyItemChanged(position);
                baseUtilities.showSnackBar("Internet connection is not available");
            }
        } else {
            baseUtilities.showSnackBar("We can not add more than 5 files for downloading.");
            videoAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDownloadCancelClicked(int position) {
        String strLink = alVideo.get(position).getStrVLink();
        setAnalyticsData(DOWNLOAD_CANCEL_CLICKED + (alVideo.get(position).getStrTitle()));
        // Progress and status are read before cancelDownload, so the message reflects the state
        // the download was in before cancelling.
        Integer progress = baseActivity.baseModel.getProgressMapBase().get(strLink);
        DownloadManager.Status status = baseActivity.downloadManager.getStatus(strLink);
        baseActivity.downloadManager.cancelDownload(strLink);
        // The snackbar appears only when the download was in progress, queued or incomplete and
        // had a progress entry; other states cancel silently.
        if ((status == DownloadManager.Status.IN_PROGRESS || status == DownloadManager.Status.IN_QUEUE || status == DownloadManager.Status.INCOMPLETE) && (progress != null)) {
            baseUtilities.showSnackBar(DOWNLOAD_CANCELLED);
        }
        videoAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(int position) {
        // An item type of 0 opens the video player and 1 opens the YouTube player; any other value
        // does nothing.
        if (alVideo.get(position).getIsYoutube() == VIDEO_PLAYER) {
            openVideoPlayer(position, alVideo.get(position).getStrVLink());
        } else if (alVideo.get(position).getIsYoutube() == YOUTUBE_PLAYER) {
            openYoutubePlayer(alVideo.get(position).getStrVLink(), alVideo.get(position).getStrTitle());
        }
    }

    /**
     * @param position
     * @param strVideoUrl
     * @desc Method to open Video Player
     */
    private void openVideoPlayer(int position, String strVideoUrl) {
        baseActivity.stopMediaPlayer();
        setAnalyticsData(VIDEO_PLAYING + (alVideo.get(position).getStrTitle()));
        baseActivity.showInterstitialAd(false);
        // The media player is stopped and the analytics event logged before the player activity is
        // chosen and started.
        checkLocalVideoFile(position, strVideoUrl);
    }

    /**
     * @param position
     * @param strVideoUrl
     * @desc Starts the video player with the downloaded file if present, otherwise streams when online
     */
    private void checkLocalVideoFile(int position, String strVideoUrl) {
        Intent intent = new Intent(baseActivity, VideoPlayerActivity.class);
        DownloadManager.Status status = baseActivity.downloadManager.getStatus(strVideoUrl);
        String filePath;
        intent.putExtra("VIDEO_URL", strVideoUrl);
        intent.putExtra("VIDEO_NAME", alVideo.get(position).getStrTitle());
        // Starts the player as a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A COMPLETE download whose file is missing still starts the player, but without the local
        // extras, so the player receives only the URL.
        if (status == DownloadManager.Status.COMPLETE) {//check if file is available or not
            filePath = baseActivity.downloadManager.getFilePath(strVideoUrl);
            File file = new File(filePath);
            if(file.exists()) {//check if file exists or not
                intent.putExtra("LOCAL_VIDEO", true);
                intent.putExtra("VIDEO_LOCAL_PATH", filePath);
            }
            startActivity(intent);
        } else {//if file not available
            intent.putExtra("LOCAL_VIDEO", false);
            // Streaming needs a connection; when offline, only the network message is shown and no
            // activity starts.
            if (baseUtilities.isOnline()) {//check internet connection
                startActivity(intent);
            } else {
                baseUtilities.showSnackBar(AppConstants.NetworkNotAvailable);
            }
        }
    }

    /**
     * @param strYoutubeUrl
     * @param strYoutubeName
     * @desc Method to open Youtube Player
     */
    private void openYoutubePlayer(String strYoutubeUrl, String strYoutubeName) {
        // Unlike the video player path, this path does no local-file or connectivity check before
        // starting the activity.
        setAnalyticsData(YOUTUBE_VIDEO_PLAYING + strYoutubeName);
        baseActivity.stopMediaPlayer();
        baseActivity.showInterstitialAd(false);
        Intent intent = new Intent(baseActivity, YouTubePlayerActivity.class);
        intent.putExtra("YOUTUBE_VIDEO_URL", strYoutubeUrl);
        intent.putExtra("YOUTUBE_VIDEO_NAME", strYoutubeName);
        startActivity(intent);
    }
}
