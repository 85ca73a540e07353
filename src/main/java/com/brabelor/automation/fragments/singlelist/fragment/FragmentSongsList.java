/*
 * Shows one home item's songs in a vertical RecyclerView and turns row actions into calls on the
 * hosting BaseActivity. onAttach registers the fragment as the activity's download and highlight
 * listener, and onCreate gets the SongsListEntity through SongsListPresenter. onCreateView
 * inflates the layout, and onViewCreated reads the song list from the POSITION argument and builds
 * the adapter. Row callbacks act on songsList by position and then rebind that row. Download
 * callbacks rebind only the visible rows whose link matches the URL, and favourites are toggled in
 * a local database with a Lottie animation.
 */
package com.brabelor.automation.fragments.singlelist.fragment;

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
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.fragments.singlelist.adapter.SongsListAdapter;
import com.brabelor.automation.fragments.singlelist.entity.SongsListEntity;
import com.brabelor.automation.fragments.singlelist.presenter.SongsListPresenter;
import com.brabelor.automation.fragments.singlelist.view.FragmentSongsListView;
import com.brabelor.automation.helpers.db.DatabaseHelperFavourites;
import com.brabelor.automation.listeners.DownloadListener;
import com.brabelor.automation.listeners.HighlightListener;
import com.brabelor.automation.listeners.IFragmentController;
import com.brabelor.automation.utils.MyLog;
import com.brabelor.dm.Downloader;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class FragmentSongsList extends Fragment implements FragmentSongsListView ,
        DownloadListener,HighlightListener
        , IFragmentController
{
    /**
     * Passed to the activity as the caller tag for playback, downloads, ringtones and analytics,
     * and used as the log tag.
     */
    public static final String TAG = "Fragment Song List ";
    private BaseActivity baseActivity;
    private BaseUtilities baseUtilities;
    private SongsListAdapter songsListAdapter;
    private RecyclerView rvSongsList;
    private ArrayList<AudioCls> songsList;
    LinearLayoutManager linearLayoutManager;
    private DatabaseHelperFavourites databaseHelperFavourites;
    private SongsListEntity songsListEntity;
    /**
     * Copied from the selected home item's isCallerTune and passed to the adapter.
     */
    boolean isShowCallerTune = false;

    private Context context;

    /**
     * Only a BaseActivity host sets context and baseActivity and registers this fragment for
     * highlight and download callbacks; with any other host both fields stay null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof BaseActivity) {
            this.context = baseActivity = (BaseActivity) context;
            baseActivity.setHighlightListener(this);

            baseActivity.setDownloadListener(this);
        }
    }

    /**
     * The presenter calls back synchronously, so songsListEntity is set, or the activity is asked
     * to finish, before onCreateView runs. The database helper and utilities use the context saved
     * in onAttach.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelperFavourites = new DatabaseHelperFavourites(context);
        baseUtilities = new BaseUtilities(context);
        SongsListPresenter songsListPresenter = new SongsListPresenter(this);
        songsListPresenter.initSongsListFragmentEntity();
    }

    /**
     * With no entity there is no layout id, so the activity is finished and the base Fragment view
     * is returned instead.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (songsListEntity != null) {
            view = inflater.inflate(songsListEntity.iSongsListLayout, container, false);
        } else {
            finishActivity();
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: songsList and isShowCallerTune must be read before setUpViews builds
        // the adapter, and initViews must create the RecyclerView before setAdapter attaches to
        // it.
        getBundleData();
        initViews(view);
        setUpViews();
    }

    /**
     * Both values come from the home item at index POSITION in the activity's alHomeItems; without
     * arguments or that key, songsList stays null and isShowCallerTune stays false.
     */
    private void getBundleData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("POSITION")) {
                songsList = baseActivity.alHomeItems.get(getArguments().getInt("POSITION")).getAlAudio();
                isShowCallerTune = baseActivity.alHomeItems.get(getArguments().getInt("POSITION")).isCallerTune();
            }
        }
    }

    private void setUpViews() {
        baseActivity.hideAdView(true);
        setAdapter();
    }

    private void setAdapter() {
        songsListAdapter = new SongsListAdapter(getAppContext(), songsListEntity, songsList, baseActivity.downloadManager, baseUtilities, isShowCallerTune, this);
        // Stable ids have to be set before setAdapter, because RecyclerView.Adapter refuses this
        // change once an observer is registered.
        songsListAdapter.setHasStableIds(true);
        rvSongsList.setAdapter(songsListAdapter);
    }

    private void initViews(View view) {
        rvSongsList = view.findViewById(songsListEntity.iSongsListRecyclerView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSongsList.setLayoutManager(linearLayoutManager);
        rvSongsList.setHasFixedSize(true);
        // With no item animator, the frequent notifyItemChanged calls from download updates redraw
        // rows in place instead of running change animations.
        rvSongsList.setItemAnimator(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row when the fragment returns, so the rows show the current download and
        // favourite state.
        refreshAdapter();
    }

    /**
     * Called by SongsListPresenter during onCreate; the entity is kept for inflating the layout
     * and building the adapter.
     */
    @Override
    public void getSongsListEntity(SongsListEntity songsListEntity) {
        this.songsListEntity = songsListEntity;
    }


    @Override
    public void onItemClick(int iPosition) {
        // The activity receives the whole list and the clicked index; the row is then rebound so
        // it can show its new playing state.
        baseActivity.playSongFromFragment(TAG, iPosition, songsList);
        songsListAdapter.notifyItemChanged(iPosition);
    }

    @Override
    public void onDownloadClicked(int iPosition) {
        // The song's link and title are passed with the type "Audio" and the row position; the
        // rebind shows the row's new download state.
        baseActivity.startItemDownloading(TAG, songsList.get(iPosition).getStrSLink(),
                songsList.get(iPosition).getStrTitle(), "Audio", iPosition);
        songsListAdapter.notifyItemChanged(iPosition);
    }

    @Override
    public void onDownloadCancelClicked(int iPosition) {
        baseActivity.downloadCancelFragment(songsList.get(iPosition));
        songsListAdapter.notifyItemChanged(iPosition);

    }

    @Override
    public void onRingtoneClicked(int iPosition, View view) {
        AudioCls audioCls = songsList.get(iPosition);
        // Uses the row's link, title and artist; the animation plays on the tapped view.
        baseActivity.setAsRingTone(TAG, audioCls.getStrSLink(), audioCls.getStrTitle(), audioCls.getStrArtist());
        baseUtilities.playRingtoneAnimation(view);
    }

    @Override
    public void onCallertuneClicked(int iPosition) {
        baseActivity.setCallerTuneFromFragment(songsList.get(iPosition).getStrTitle() , songsList.get(iPosition).getAlCallerTuneCls());
    }

    /**
     * Toggles the favourite state, looked up by the song's link: a stored song is deleted and the
     * icon animates from 1 to 0 over 1000 ms, while an unknown song is added and animates from 0
     * to 1 over 1500 ms. If the delete fails, only a message is shown and no animation starts. The
     * passed view must be a LottieAnimationView.
     */
    @Override
    public void onFavouriteClicked(int iPosition, View view) {

        AudioCls songsListFavouriteCls = databaseHelperFavourites.getSong(songsList.get(iPosition).getStrSLink());
        LottieAnimationView ivFavouriteAnimation = (LottieAnimationView) view;
        ValueAnimator fadeAnim = null;


        if (songsListFavouriteCls != null) {
            if (databaseHelperFavourites.deleteSong(songsListFavouriteCls)) {
                fadeAnim = ValueAnimator.ofFloat(1f, 0f).setDuration(1000);

                baseUtilities.showSnackBar("\"" + songsListFavouriteCls.getStrTitle() + "\"" + "Song removed from favourites ");
                songsListAdapter.notifyItemChanged(iPosition);
                baseActivity.setAnalyticsData(TAG, "Song removed from favourites " + songsListFavouriteCls.getStrTitle());
            } else {
                baseUtilities.showSnackBar("\"" + songsListFavouriteCls.getStrTitle() + "\"" + " Unable to remove song from favourites ");
            }
        } else {
            fadeAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
            baseUtilities.showSnackBar("\"" + songsList.get(iPosition).getStrTitle() + "\"" + " Song added to favourites ");
            databaseHelperFavourites.addSong(songsList.get(iPosition));
            baseActivity.setAnalyticsData(TAG, "Song added to favourites " + songsList.get(iPosition).getStrTitle());

            songsListAdapter.notifyItemChanged(iPosition);
        }
        if (fadeAnim != null) {
            fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value becomes the Lottie progress directly, so halfway through
                    // a removal the icon sits at progress 0.5.
                    ivFavouriteAnimation.setProgress(Math.abs((Float) animation.getAnimatedValue()));
                }
            });
            fadeAnim.start();
        }
    }

    /**
     * percentProgress is only logged here; the rows whose link matches the URL are rebound.
     */
    @Override
    public void onItemDownloadProgressChanged(String url, int percentProgress) {

        synchronized (url){
            // Only rows that are on screen are refreshed. Off-screen rows pick up their new state
            // when they are bound again. Either end of the range can be NO_POSITION (-1), and
            // those positions are skipped by the check below; before the list is made there are
            // no rows, and the range is empty.
            int firstVisiblePosition = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0;
            int lastVisiblePosition = linearLayoutManager != null ? linearLayoutManager.findLastVisibleItemPosition() : -1;
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                // Links are compared ignoring case, and every matching visible row is rebound.
                // Example: with rows 3 to 7 visible and only row 5 matching, just row 5 is
                // refreshed.
                if (i != RecyclerView.NO_POSITION && i < songsList.size() && songsList.get(i).getStrSLink().equalsIgnoreCase(url)) {
                    songsListAdapter.notifyItemChanged(i);

                }
            }
        }
        Log.d(TAG, "onItemDownloadProgressChanged: " + url + " " + percentProgress);
    }

    /**
     * Rebinds the visible rows for this URL the same way as progress updates, then passes the
     * status on to the activity.
     */
    @Override
    public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath) {

        synchronized (url){
            int firstVisiblePosition = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0;
            int lastVisiblePosition = linearLayoutManager != null ? linearLayoutManager.findLastVisibleItemPosition() : -1;
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (i != RecyclerView.NO_POSITION && i < songsList.size() && songsList.get(i).getStrSLink().equalsIgnoreCase(url)) {
                    songsListAdapter.notifyItemChanged(i);

                }
            }
        }
        baseActivity.downloadStatusChangeFromFragment(status, url);
        MyLog.d(TAG, "onDownloadStatusChanged status=" + status + " Url=" + url + " filePath=" + filePath);

    }

    /**
     * The adapter check covers a call that arrives before onViewCreated has built the adapter; the
     * position is used as given.
     */
    @Override
    public void onDownloadAddedToList(String url, int position) {
        if (songsListAdapter != null)
            songsListAdapter.notifyItemChanged(position);

    }


    /**
     * Returns the host saved in onAttach, or null when the host is not a BaseActivity or the
     * fragment is not attached yet.
     */
    @Override
    public Context getAppContext() {
        return context;
    }

    /**
     * Does nothing when the host is not a BaseActivity; called by the presenter and by
     * onCreateView when no entity is available.
     */
    @Override
    public void finishActivity() {
        if (baseActivity != null) {
            baseActivity.finishActivity();
        }
    }

    @Override
    public void onStart() {
        // The analytics event is sent before the superclass onStart runs.
        baseActivity.setAnalyticsData(TAG, "Started");
        super.onStart();
    }

    private void refreshAdapter() {
        if (songsListAdapter != null) {
            songsListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void highlightOnListItem(int iPosition) {
        if(songsListAdapter!=null) {
            // A position inside the list refreshes just that row; any larger position causes a
            // full refresh.
            if (iPosition < songsList.size())
                songsListAdapter.notifyItemChanged(iPosition);
            else
                refreshAdapter();
        }
    }
}
