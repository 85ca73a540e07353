/*
 * Shows the user's downloaded audio and video in two lists, with an audio/video tab switch. A
 * presenter created in onCreate hands over a DownloadedEntity of resource values through
 * getDownloadedEntity, and later both lists through setDownloadedAudioVideo, which builds the
 * adapters and picks the visible tab. Row clicks come back through the adapter callbacks and are
 * routed to the host BaseActivity for playback, ringtones and favourites. The fragment also
 * registers itself as the activity's highlight listener, so the activity can ask it to refresh
 * rows. onCreateView needs the entity already stored, otherwise it finishes the host activity.
 */
package com.brabelor.automation.fragments.downloaded.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.fragments.downloaded.adapter.DownloadedAudioAdapter;
import com.brabelor.automation.fragments.downloaded.adapter.DownloadedVideoAdapter;
import com.brabelor.automation.fragments.downloaded.constants.IDownloadedConstant;
import com.brabelor.automation.fragments.downloaded.entity.DownloadedEntity;
import com.brabelor.automation.fragments.downloaded.presenter.DownloadedPresenter;
import com.brabelor.automation.fragments.downloaded.view.FragmentDownloadedView;
import com.brabelor.automation.fragments.video.constants.IVideoConstants;
import com.brabelor.automation.helpers.db.DatabaseHelperFavourites;
import com.brabelor.automation.listeners.HighlightListener;
import com.brabelor.automation.listeners.IFragmentController;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class FragmentDownloaded extends Fragment implements View.OnClickListener, FragmentDownloadedView, HighlightListener, IFragmentController {

    /**
     * Identifies this fragment in each BaseActivity call, including every analytics message.
     */
    public static final String TAG = "FragmentDownloaded";

    TextView tvTabAudio;
    TextView tvTabVideo;
    RelativeLayout rlTabContainer;
    private RecyclerView rvDownloadedAudio;
    private RecyclerView rvDownloadedVideo;
    LinearLayoutManager layoutManager;
    /**
     * Set only in setDownloadedAudioVideo and null until then; positions from the adapters index
     * into these lists.
     */
    private ArrayList<AudioCls> downloadedAudioList;
    private ArrayList<VideoCls> downloadedVideoList;
    private DownloadedAudioAdapter downloadedAudioAdapter;
    private DownloadedVideoAdapter downloadedVideoAdapter;
    private BaseActivity baseActivity;

    public DatabaseHelperFavourites databaseHelperFavourites;
    private BaseUtilities baseUtilities;

    DownloadedPresenter downloadedPresenter;
    /**
     * Stored by getDownloadedEntity; every view lookup and tab style reads from it.
     */
    private DownloadedEntity downloadedEntity;
    private Context context;

    public FragmentDownloaded() {
        // Required empty public constructor
    }

    /**
     * Only a BaseActivity host sets context and baseActivity; with any other host both stay null.
     * The fragment registers as highlight listener here, before any view exists, so
     * highlightOnListItem must cope with a missing adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.context = baseActivity = (BaseActivity) context;
            baseActivity.setHighlightListener(this);
        }
    }

    /**
     * Builds the helpers with the context stored in onAttach, then asks the presenter for the
     * entity that onCreateView reads next.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        databaseHelperFavourites = new DatabaseHelperFavourites(context);
        baseUtilities = new BaseUtilities(context);

        downloadedPresenter = new DownloadedPresenter(this, baseActivity);
        downloadedPresenter.initDownloadFragmentEntity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;
        // Without an entity there is no layout id, so the activity is closed and the plain
        // Fragment default, a null view, is returned; onViewCreated then does not run.
        if (downloadedEntity != null) {
            view = inflater.inflate(downloadedEntity.iDownloadedLayout, container, false);
        } else {
            finishActivity();
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setUpViews();
    }

    /**
     * Audio rows go in a vertical linear list and videos in a two-column grid. The audio list's
     * item animator is removed, so the frequent notifyItemChanged calls from clicks and
     * highlighting redraw a row without a change animation.
     */
    private void initViews(View view) {
        tvTabAudio = view.findViewById(downloadedEntity.iDownloadedTabAudio);
        tvTabVideo = view.findViewById(downloadedEntity.iDownloadedTabVideo);
        rlTabContainer = view.findViewById(downloadedEntity.iDownloadedTabContainer);

        rvDownloadedAudio = view.findViewById(downloadedEntity.iDownloadedRecyclerViewAudio);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDownloadedAudio.setLayoutManager(layoutManager);
        rvDownloadedAudio.setHasFixedSize(true);
        rvDownloadedAudio.setItemAnimator(null);

        rvDownloadedVideo = view.findViewById(downloadedEntity.iDownloadedRecyclerViewVideo);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // GridLayoutManager extends LinearLayoutManager, so the inherited VERTICAL constant
        // applies to the grid.
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDownloadedVideo.setHasFixedSize(true);
        rvDownloadedVideo.setLayoutManager(gridLayoutManager);

        tvTabAudio.setOnClickListener(this);
        tvTabVideo.setOnClickListener(this);
    }

    /**
     * Requests both lists from the presenter; setDownloadedAudioVideo is the view method that
     * receives them.
     */
    private void setUpViews() {
        baseActivity.hideAdView(true);
        downloadedPresenter.getDownloadedAudioAndVideo();
    }

    /**
     * New adapters are built on each delivery of lists, and the fragment is passed in as the click
     * callback for both.
     */
    private void setAdapter() {

        downloadedAudioAdapter = new DownloadedAudioAdapter(getContext(), downloadedEntity, downloadedAudioList, baseUtilities, this);
        rvDownloadedAudio.setAdapter(downloadedAudioAdapter);

        downloadedVideoAdapter = new DownloadedVideoAdapter(getContext(), downloadedEntity, downloadedVideoList, this);
        rvDownloadedVideo.setAdapter(downloadedVideoAdapter);
    }

    /**
     * Picks the tab to open from the list sizes. For example, with 3 audio and 0 video items, the
     * tab bar is hidden and performClick on the audio tab runs onClick, then showAudioTab(true),
     * so the audio list appears. performClick fires the listener even though the tab's container
     * is hidden. When both lists are empty, neither list is made visible and only a snackbar is
     * shown.
     */
    private void checkTabsAvailability(ArrayList<AudioCls> downloadedAudioList, ArrayList<VideoCls> downloadedVideoList) {

        if (downloadedAudioList.size() > 0 && downloadedVideoList.size() > 0) {
            rlTabContainer.setVisibility(View.VISIBLE);
            tvTabAudio.setVisibility(View.VISIBLE);
            tvTabVideo.setVisibility(View.VISIBLE);
            tvTabAudio.performClick();
        } else if (downloadedAudioList.size() > 0) {
            rlTabContainer.setVisibility(View.GONE);
            tvTabAudio.performClick();
        } else if (downloadedVideoList.size() > 0) {
            rlTabContainer.setVisibility(View.GONE);
            tvTabVideo.performClick();
        } else {
            rlTabContainer.setVisibility(View.GONE);
            baseUtilities.showSnackBar(AppConstants.DownloadNotAvailable);
        }
    }

    /**
     * Rebinds both lists so rows show current state after returning to the screen; the adapters
     * are null until the lists arrive.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (downloadedAudioAdapter != null) {
            downloadedAudioAdapter.notifyDataSetChanged();
        }
        if (downloadedVideoAdapter != null) {
            downloadedVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches the clicked view by identity against the two tab views.
     */
    @Override
    public void onClick(View v) {

        if (v == tvTabAudio) {
            showAudioTab(true);
        } else if (v == tvTabVideo) {
            showAudioTab(false);
        }

    }

    /**
     * Exactly one list is left visible, and onItemClick relies on that visibility to tell which
     * list a click came from. The active tab gets the left or right rounded background, and the
     * inactive one the transparent style.
     */
    private void showAudioTab(boolean isAudio) {

        if (isAudio) {
            rvDownloadedAudio.setVisibility(View.VISIBLE);
            rvDownloadedVideo.setVisibility(View.GONE);

            tvTabAudio.setBackgroundResource(downloadedEntity.iRoundedLeftBack);
            tvTabAudio.setTextColor(downloadedEntity.iRoundedBackTextColor);

            tvTabVideo.setBackgroundResource(downloadedEntity.iRoundedTransparentBack);
            tvTabVideo.setTextColor(downloadedEntity.iRoundedTransparentBackTextColor);
        } else {
            rvDownloadedAudio.setVisibility(View.GONE);
            rvDownloadedVideo.setVisibility(View.VISIBLE);

            tvTabAudio.setBackgroundResource(downloadedEntity.iRoundedTransparentBack);
            tvTabAudio.setTextColor(downloadedEntity.iRoundedTransparentBackTextColor);

            tvTabVideo.setBackgroundResource(downloadedEntity.iRoundedRightBack);
            tvTabVideo.setTextColor(downloadedEntity.iRoundedBackTextColor);
        }

    }

    /**
     * Both adapters report clicks here with only a position, so the visible list decides how it is
     * read. For audio, the whole list and the position go to the activity, and the row is redrawn
     * to show its new state.
     */
    @Override
    public void onItemClick(int position) {
        if (rvDownloadedAudio.getVisibility() == View.VISIBLE) {
            baseActivity.playSongFromFragment(TAG, position, downloadedAudioList);
            downloadedAudioAdapter.notifyItemChanged(position);
        } else if (rvDownloadedVideo.getVisibility() == View.VISIBLE) {
            onVideoItemClicked(position);
        }
    }

    /**
     * Stores the entity it is given and returns nothing.
     */
    @Override
    public void getDownloadedEntity(DownloadedEntity downloadedEntity) {
        this.downloadedEntity = downloadedEntity;
    }

    /**
     * Both lists must be assigned before setAdapter, which reads the fields. Both must be
     * non-null, since checkTabsAvailability reads their sizes.
     */
    @Override
    public void setDownloadedAudioVideo(ArrayList<AudioCls> downloadedAudioList, ArrayList<VideoCls> downloadedVideoList) {
        this.downloadedAudioList = downloadedAudioList;
        this.downloadedVideoList = downloadedVideoList;
        setAdapter();
        checkTabsAvailability(downloadedAudioList, downloadedVideoList);
    }

    @Override
    public void showProgress() {
        baseUtilities.showProgressDialog(getContext());
    }

    @Override
    public void hideProgress() {
        baseUtilities.hideProgressDialog();
    }

    // Adapter Interfaces Implemented
    @Override
    public void onDownloadClicked(int position) {
    }

    @Override
    public void onDownloadCancelClicked(int position) {

    }

    /**
     * The position indexes the audio list; the song's link, title and artist set the ringtone, and
     * the given view plays the confirmation animation.
     */
    @Override
    public void onRingtoneClicked(int position, View ringtoneAnim) {
        AudioCls audioCls = downloadedAudioList.get(position);
        baseActivity.setAsRingTone(TAG, audioCls.getStrSLink(), audioCls.getStrTitle(), audioCls.getStrArtist());
        baseActivity.setAnalyticsData(TAG, " Ringtone set successfully " + audioCls.getStrTitle());
        baseUtilities.playRingtoneAnimation(ringtoneAnim);
    }

    @Override
    public void onCallertuneClicked(int position) {

    }


    /**
     * Toggles a favourite, using the song's link to look it up in the favourites database. If it
     * is found and deleted, the heart animates from 1 to 0 over 1000 ms. If the delete fails, only
     * a snackbar is shown, with no animation and no row refresh. If it is not found, the song is
     * added and animates from 0 to 1 over 1500 ms.
     */
    @Override
    public void onFavouriteClicked(int position, View animView) {

        AudioCls audioCls = databaseHelperFavourites.getSong(downloadedAudioList.get(position).getStrSLink());
        final LottieAnimationView lottieAnimationView = (LottieAnimationView) animView;
        ValueAnimator animator = null;

        if (audioCls != null) {
            if (databaseHelperFavourites.deleteSong(audioCls)) {
                animator = ValueAnimator.ofFloat(1f, 0f).setDuration(1000);
                baseUtilities.showSnackBar("\"" + audioCls.getStrTitle() + "\" Song removed from favourites ");
                downloadedAudioAdapter.notifyItemChanged(position);
                baseActivity.setAnalyticsData(TAG, "Song removed from favourites " + audioCls.getStrTitle());
            } else
                baseUtilities.showSnackBar("\"" + audioCls.getStrTitle() + "\" Unable to remove song from favourites ");
        } else {
            animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(1500);
            baseUtilities.showSnackBar("\"" + downloadedAudioList.get(position).getStrTitle() + "\" Song added to favourites ");
            databaseHelperFavourites.addSong(downloadedAudioList.get(position));
            baseActivity.setAnalyticsData(TAG, "Song added to favourites " + downloadedAudioList.get(position).getStrTitle());
            downloadedAudioAdapter.notifyItemChanged(position);
        }

        // The animator is null only when removal failed, so no animation runs in that case.
        if (animator != null) {
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value stays within 0 to 1, the range Lottie progress uses;
                    // halfway through a removal it is 0.5.
                    float progress = Math.abs((float) animation.getAnimatedValue());
                    lottieAnimationView.setProgress(progress);
                }

            });
            animator.start();
        }

    }

    /**
     * The context stored in onAttach, which is null if the host is not a BaseActivity.
     */
    @Override
    public Context getAppContext() {
        return context;
    }

    /**
     * The null check lets onCreateView call this even when no BaseActivity is attached.
     */
    @Override
    public void finishActivity() {
        if (baseActivity != null)
            baseActivity.finishActivity();
    }
    @Override
    public void onStop() {
        // Logs the stop message under TAG; onStart logs the matching start message.
        baseActivity.setAnalyticsData(TAG, IDownloadedConstant.FRAGMENT_STOPPED);
        super.onStop();
    }

    @Override
    public void onStart() {
        baseActivity.setAnalyticsData(TAG, IDownloadedConstant.FRAGMENT_STARTED);
        super.onStart();
    }

    /**
     * Chooses the player from the video's getIsYoutube value; a value matching neither constant
     * does nothing.
     */
    private void onVideoItemClicked(int position) {

        VideoCls videoCls = downloadedVideoList.get(position);
        if (videoCls.getIsYoutube() == IVideoConstants.VIDEO_PLAYER) {
            baseActivity.playVideoFromFragment(TAG, videoCls);
        } else if (videoCls.getIsYoutube() == IVideoConstants.YOUTUBE_PLAYER) {
            baseActivity.playYouTubeVideoFromFragment(TAG, videoCls);
        }
    }

    /**
     * The adapter check skips calls the activity makes before the lists have arrived.
     */
    @Override
    public void highlightOnListItem(final int id) {

        if (downloadedAudioAdapter != null) {
            // An id inside the list refreshes just that row; anything larger rebinds the whole
            // list.
            if (id < downloadedAudioList.size())
                downloadedAudioAdapter.notifyItemChanged(id);
            else {
                refreshAdapter();
            }
        }
    }

    /**
     * Rebinds every audio row, for example when the highlighted id lies outside the list.
     */
    private void refreshAdapter() {
        if (downloadedAudioAdapter != null)
            downloadedAudioAdapter.notifyDataSetChanged();
    }
}
