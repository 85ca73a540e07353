/*
 * Fragment that lists the saved favourite songs and routes row actions to the host activity.
 * onAttach stores the BaseActivity host and registers this fragment for its download and highlight
 * callbacks. onCreate then gets the layout entity from the presenter and builds helpers from the
 * stored context. When the view is built, the song list is loaded from the favourites database
 * into one list shared with the adapter, so callback positions index straight into allFavSongs.
 * Download callbacks refresh only the visible rows whose link matches the download id. Removing a
 * favourite deletes the database row first and drops the list entry only after a one-second
 * animation.
 */
package com.brabelor.automation.fragments.favourite.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.activities.base.entity.BaseEntity;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.fragments.favourite.adapter.FavouriteAdapter;
import com.brabelor.automation.fragments.favourite.entity.FavouriteEntity;
import com.brabelor.automation.fragments.favourite.presenter.FavouritePresenter;
import com.brabelor.automation.fragments.favourite.view.FragmentFavouriteView;
import com.brabelor.automation.helpers.db.DatabaseHelperFavourites;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.listeners.HighlightListener;
import com.brabelor.automation.listeners.IFragmentController;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.dm.Downloader;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

import static com.brabelor.automation.fragments.favourite.constants.IFavouriteConstants.FAV_LIST_EMPTY;
import static com.brabelor.automation.fragments.favourite.constants.IFavouriteConstants.FRAGMENT_STARTED;
import static com.brabelor.automation.fragments.favourite.constants.IFavouriteConstants.FRAGMENT_STOPPED;
import static com.brabelor.automation.fragments.favourite.constants.IFavouriteConstants.RINGTONE_SET;
import static com.brabelor.automation.fragments.favourite.constants.IFavouriteConstants.SONG_DOWNLOADING;
import static com.brabelor.automation.fragments.favourite.constants.IFavouriteConstants.SONG_DOWNLOADING_CANCEL;
import static com.brabelor.automation.fragments.favourite.constants.IFavouriteConstants.UNABLE_FAV_SONG_REMOVED;

public class FragmentFavourite extends Fragment implements FragmentFavouriteView, DownloadListener, HighlightListener, IFragmentController {

    /**
     * Passed to BaseActivity calls to mark this fragment as the source, and used as the analytics
     * category.
     */
    public static final String TAG = "FragmentFavourite";
    /**
     * The same instance the adapter displays, so removing from it here changes the rows shown. It
     * stays null until setAdapter runs.
     */
    ArrayList<AudioCls> allFavSongs;
    /**
     * Kept so the download callbacks can limit their refreshes to the rows on screen.
     */
    LinearLayoutManager linearLayoutManager;
    private Context context;
    private BaseActivity baseActivity;
    private FavouriteEntity favouriteEntity;
    private RecyclerView rvFavouriteSongs;
    private BaseUtilities baseUtilities;
    private BaseEntity baseEntity;
    /**
     * Stays null when the database returned no songs. onDownloadAddedToList, highlightOnListItem
     * and refreshAdapter check for that.
     */
    FavouriteAdapter favouriteAdapter;
    private DatabaseHelperFavourites databaseHelperFavourites;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Context and baseActivity are set only for a BaseActivity host. Registering this fragment
        // makes the activity send its download progress and highlight events here.
        if (context instanceof BaseActivity) {
            this.context = context;
            this.baseActivity = ((BaseActivity) context);
            this.baseActivity.setDownloadListener(this);
            this.baseActivity.setHighlightListener(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initialise All FavouriteEntity from presenter class
        FavouritePresenter favouritePresenter = new FavouritePresenter(this);
        // The entity comes back through getFavouriteEntity. If it is still null in onCreateView,
        // the activity is finished.
        favouritePresenter.initFavouriteFragmentEntity();
        // Uses the context stored in onAttach, so onAttach must already have run with a
        // BaseActivity host.
        databaseHelperFavourites = new DatabaseHelperFavourites(context);
        baseUtilities = new BaseUtilities(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (favouriteEntity != null) {
            return inflater.inflate(favouriteEntity.iFavouriteLayout, container, false);
        } else {
            // With no entity there is no layout id. The default Fragment view is null, so
            // onViewCreated is not called for it.
            finishActivity();
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // initViews must run first, because setAdapter attaches the adapter to rvFavouriteSongs.
        setAdapter();
    }

    private void setAdapter() {
        // Reloaded from the database each time the view is created. A null or empty result shows a
        // snackbar and leaves favouriteAdapter null.
        allFavSongs = databaseHelperFavourites.getAllSongs();
        if (allFavSongs != null && allFavSongs.size() > 0) {
            // The adapter shares allFavSongs and the activity's downloadManager with this
            // fragment.
            favouriteAdapter = new FavouriteAdapter(baseActivity, favouriteEntity, allFavSongs, baseActivity.downloadManager, baseUtilities, this);
            rvFavouriteSongs.setAdapter(favouriteAdapter);
        } else {
            baseUtilities.showSnackBar(FAV_LIST_EMPTY);
        }
    }

    private void initViews(View view) {
        rvFavouriteSongs = view.findViewById(favouriteEntity.iFavouriteRecyclerView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFavouriteSongs.setLayoutManager(linearLayoutManager);
        rvFavouriteSongs.setHasFixedSize(true);
        // With no item animator, the frequent notifyItemChanged calls from download progress
        // redraw rows without change animations.
        rvFavouriteSongs.setItemAnimator(null);
        baseActivity.hideAdView(true);
    }

    @Override
    public void onDownloadClicked(int position) {
        // The song link acts as the download id. Later status callbacks match rows by comparing it
        // with their url or downloadId.
        String strFavSongLink = allFavSongs.get(position).getStrSLink();
        String strFavSongName = allFavSongs.get(position).getStrTitle();
        // The position is handed to the activity as well, and it comes back later through
        // onDownloadAddedToList.
        baseActivity.startItemDownloading(TAG, strFavSongLink, strFavSongName, "Audio", position);
        // Redraws the row so it can show its new download state.
        favouriteAdapter.notifyItemChanged(position);
        setAnalyticsData(SONG_DOWNLOADING + allFavSongs.get(position).getStrTitle());
    }

    @Override
    public void onDownloadCancelClicked(int position) {
        baseActivity.downloadCancelFragment(allFavSongs.get(position));
        favouriteAdapter.notifyItemChanged(position);
        setAnalyticsData(SONG_DOWNLOADING_CANCEL + allFavSongs.get(position).getStrTitle());
    }

    @Override
    public void onRingtoneClicked(int position, View v) {
        // The song's link, title and artist are handed to the activity, then the ringtone
        // animation plays on the tapped view.
        AudioCls audioCls = allFavSongs.get(position);
        baseActivity.setAsRingTone(TAG, audioCls.getStrSLink(), audioCls.getStrTitle(), audioCls.getStrArtist());
        setAnalyticsData(RINGTONE_SET + audioCls.getStrTitle());
        baseUtilities.playRingtoneAnimation(v);
    }

    @Override
    public void onCallertuneClicked(int position) {
    }

    @Override
    public void onFavouriteClicked(final int position, View v) {
        // Looks the row up in the database by link. A null result means the song is no longer
        // stored, and nothing happens.
        final AudioCls song = databaseHelperFavourites.getSong(allFavSongs.get(position).getStrSLink());
        // The list entry itself is kept, so it can be found again once the animation ends.
        final AudioCls favSong = allFavSongs.get(position);
        final LottieAnimationView lottieAnimationView = (LottieAnimationView) v;
        if (song != null) {
            if (databaseHelperFavourites.deleteSong(song)) {
                // Runs the heart animation backwards from progress 1 to 0 over 1000 ms. The
                // database row is already gone at this point.
                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(1000);
                if (animator != null) {
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            lottieAnimationView.setProgress(Math.abs((float) animation.getAnimatedValue()));
                        }
                    });

                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The row is found again after the animation, since another removal
                            // during that second may have moved it.
                            int index = allFavSongs.indexOf(favSong);
                            // The entry is removed from the list only after the animation, so the
                            // row stays visible while the heart empties.
                            allFavSongs.remove(index);
                            baseUtilities.showSnackBar("\"" + song.getStrTitle() + "\" Song removed from favourites ");
                            // Uses the same index as the list removal, so adapter positions stay
                            // in step with allFavSongs.
                            favouriteAdapter.notifyItemRemoved(index);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                }
            } else {
                // Shown when the database delete reports failure; the list is left as it was.
                baseUtilities.showSnackBar(UNABLE_FAV_SONG_REMOVED);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Passes the whole list with the position, so the activity plays the song from this list.
        baseActivity.playSongFromFragment(TAG, position, allFavSongs);
        favouriteAdapter.notifyItemChanged(position);
    }

    @Override
    public void onItemDownloadProgressChanged(String url, final int downloadProgress) {
        synchronized (url) {
            // The scan covers only visible rows. With nothing laid out, both positions are
            // NO_POSITION (-1), so the loop runs once with i = -1 and skips it. The size check
            // skips positions past the end of the list.
            final int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
            final int lastPos = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstPos; i <= lastPos; i++) {
                if (i != RecyclerView.NO_POSITION && i < allFavSongs.size()) {
                    AudioCls audioCls = allFavSongs.get(i);
                    // Links are compared ignoring case, so a matching url in different letter case
                    // still refreshes the row.
                    if (audioCls.getStrSLink().equalsIgnoreCase(url)) {
                        favouriteAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
        // downloadProgress is used only in this log line.
        Log.d(TAG, "onItemDownloadProgressChanged: " + url + " " + downloadProgress);
    }

    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus downloadStatus, String downloadId, String filePath) {
        synchronized (downloadId) {
            final int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
            final int lastPos = linearLayoutManager.findLastVisibleItemPosition();

            for (int i = firstPos; i <= lastPos; i++) {
                if (i != RecyclerView.NO_POSITION && i < allFavSongs.size()) {
                    AudioCls audioCls = allFavSongs.get(i);
                    if (audioCls.getStrSLink().equalsIgnoreCase(downloadId)) {
                        favouriteAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
        // After the visible rows are refreshed, the status change is forwarded to the activity as
        // well.
        baseActivity.downloadStatusChangeFromFragment(downloadStatus, downloadId);
        MyLog.d(TAG, "onDownloadStatusChanged status=" + downloadStatus + " Url=" + downloadId + " filePath=" + filePath);
    }

    @Override
    public void onDownloadAddedToList(String downloadId, int position) {
        if (favouriteAdapter != null) {
            // The position is the one given to startItemDownloading in onDownloadClicked.
            favouriteAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public void finishActivity() {
        // baseActivity is null when the host was not a BaseActivity.
        if (baseActivity != null)
            baseActivity.finishActivity();
    }


    @Override
    public void getFavouriteEntity(FavouriteEntity favouriteEntity) {
        // Receives the entity from the presenter during onCreate. onCreateView relies on it
        // already being set here.
        this.favouriteEntity = favouriteEntity;
    }

    public void setAnalyticsData(String strEvent) {
        // Sends the event text as both the second and third argument, under this fragment's tag.
        AnalyticsHelper.getInstance(baseActivity).TrackEvent(TAG, strEvent, strEvent, null);
    }

    @Override
    public void onStop() {
        setAnalyticsData(FRAGMENT_STOPPED);
        super.onStop();
    }

    @Override
    public void onStart() {
        setAnalyticsData(FRAGMENT_STARTED);
        super.onStart();
    }

    @Override
    public void highlightOnListItem(int position) {
        if (favouriteAdapter != null) {
            // Positions up to the list size refresh a single row; larger ones redraw everything.
            // For example, with 5 songs, position 7 calls notifyDataSetChanged.
            if (position <= allFavSongs.size()) {
                favouriteAdapter.notifyItemChanged(position);
            } else {
                refreshAdapter();
            }
        }
    }

    private void refreshAdapter() {
        if (favouriteAdapter != null) {
            // Redraws every row when a highlight position lies beyond the list.
            favouriteAdapter.notifyDataSetChanged();
        }
    }


}
