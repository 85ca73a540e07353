/*
 * Binds a list of AudioCls songs to RecyclerView rows whose layout and view ids come from a
 * SongsListEntity. Each row shows title, artist, favourite state, download state and a now-playing
 * animation. Some rows also host a native ad view. Row clicks and button clicks go to
 * IFragmentController with the adapter position. A scroll listener records the scroll state,
 * because ads are loaded only when a row is bound while the list is idle. When scrolling stops,
 * the visible rows are bound again so that ads skipped during the scroll appear.
 */
package com.brabelor.automation.fragments.singlelist.adapter;

import android.content.Context;
import android.graphics.ColorFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.fragments.singlelist.entity.SongsListEntity;
import com.brabelor.automation.helpers.db.DatabaseHelperFavourites;
import com.brabelor.automation.listeners.IFragmentController;
import com.brabelor.automation.views.NativeAdvanceSingleList;
import com.brabelor.dm.DownloadManager;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class SongsListAdapter extends RecyclerView.Adapter<SongsListAdapter.ViewHolder> {
    private static final String TAG = "SongsListAdapter";
    private BaseActivity baseActivity;
    private BaseUtilities baseUtilities;
    private ArrayList<AudioCls> songsList;
    private DownloadManager downloadManager;
    private DatabaseHelperFavourites databaseHelper;
    private SongsListEntity songsListEntity;
    private Context context;
    private IFragmentController iFragmentController;
    private boolean isShowCallerTune;
    SimpleColorFilter filter;
    /**
     * Starts at 0, which is RecyclerView.SCROLL_STATE_IDLE, so rows bound before any scroll
     * already get their ads.
     */
    private int SCROLL_STATE;

    public SongsListAdapter(Context context, SongsListEntity songsListEntity, ArrayList<AudioCls> songsList, DownloadManager downloadManager, BaseUtilities baseUtilities, boolean isShowCallerTune, IFragmentController iFragmentController) {
        // The context must be a BaseActivity, or this cast throws ClassCastException. The activity
        // supplies the progress map and the player state that binding reads.
        baseActivity = (BaseActivity) context;
        this.context = context;
        this.songsListEntity = songsListEntity;
        this.songsList = songsList;
        this.downloadManager = downloadManager;
        this.iFragmentController = iFragmentController;
        this.baseUtilities = baseUtilities;
        databaseHelper = new DatabaseHelperFavourites(context);
        this.isShowCallerTune = isShowCallerTune;
        // alPosition is a static list on NativeAdvanceSingleList, so it outlives any single
        // adapter. Each new adapter empties it, and the null check skips the clear when it has not
        // been created.
        if (NativeAdvanceSingleList.alPosition != null){
            NativeAdvanceSingleList.alPosition.clear();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // One listener is added per attach, and it keeps the adapter's scroll state in step with
        // this recycler view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                // Stored so that onBindViewHolder can skip ad loading while the list is dragging
                // or settling.
                SCROLL_STATE = scrollState;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast assumes a LinearLayoutManager; any other layout manager throws
                    // here.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int iFirstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
                    int iLastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
                    // If rows 3 to 7 are visible when scrolling stops, each of the five is
                    // rebound, which refreshes its controls and now loads its ad.
                    for (int i = iFirstVisiblePos; i <= iLastVisiblePos; i++) {
                        // findFirstVisibleItemPosition returns -1 when nothing is shown, and the
                        // size check keeps the loop inside the list.
                        // findViewHolderForAdapterPosition returns null for a row that is not
                        // laid out; it is bound when it is laid out.
                        if (i != RecyclerView.NO_POSITION && i < songsList.size() && recyclerView.findViewHolderForAdapterPosition(i) != null) {
                            Log.d(TAG , "Visible"+i);
                            // The binding method is called directly on the existing holder, so the
                            // row is refreshed in place without a notify call or a new layout
                            // pass.
                            onBindViewHolder((ViewHolder) recyclerView.findViewHolderForAdapterPosition(i), i);
                        }
                    }
                }
            }
        });

        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return (songsList != null ? songsList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type. A holder made for position 9 is therefore only ever
        // reused for position 9, and a loaded ad stays with its row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public SongsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The layout comes from the entity, and viewType is not used, so every row inflates the
        // same layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(songsListEntity.iSongsListItemLayout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SongsListAdapter.ViewHolder holder, int position) {
        // Song controls are refreshed on every bind; ads only while idle.
        updateSongControls(holder, position);
        if (SCROLL_STATE == RecyclerView.SCROLL_STATE_IDLE) {
            showNativeListAds(holder, position);
        }
    }

    private void updateSongControls(SongsListAdapter.ViewHolder holder, int position) {
        AudioCls audioCls = songsList.get(position);
        String strSLink = audioCls.getStrSLink();
        // Download status is looked up by the song's S link, the same key used for favourites and
        // progress.
        DownloadManager.Status status = downloadManager.getStatus(strSLink);
        String strTitle = audioCls.getStrTitle();
        holder.tvSongTitle.setText(strTitle);
        // Colours are reset to the default first. The highlight further down overrides them only
        // for the playing song.
        holder.tvSongTitle.setTextColor(songsListEntity.iSongsListDefaultColor);
        holder.tvSongArtist.setTextColor(songsListEntity.iSongsListDefaultColor);
        // Stops a now-playing animation left over from an earlier bind of this holder.
        if (holder.ivSongPlaying.isAnimating()) {
            holder.ivSongPlaying.setProgress(0);
            holder.ivSongPlaying.cancelAnimation();
        }
        // A null or empty artist hides the artist line entirely.
        if (audioCls.getStrArtist() == null || audioCls.getStrArtist().equalsIgnoreCase("")) {
            holder.tvSongArtist.setVisibility(View.GONE);
        } else {
            holder.tvSongArtist.setVisibility(View.VISIBLE);
            holder.tvSongArtist.setText(songsList.get(position).getStrArtist());
        }
        // A favourites row for the link means the song is a favourite. Progress 1 shows the
        // animation's end frame, and KeyPath("**") tints every layer. A new value callback is
        // added on each bind.
        if (databaseHelper.getSong(strSLink) != null) {
            holder.ivSongFavourite.setProgress(1);
            holder.ivSongFavourite.addValueCallback(new KeyPath("**"),
                    LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(
                            new SimpleColorFilter(songsListEntity.iSongsListIconFavSelected)));
        } else {
            holder.ivSongFavourite.setProgress(0);
            holder.ivSongFavourite.addValueCallback(new KeyPath("**"),
                    LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(
                            new SimpleColorFilter(songsListEntity.iSongsListIconFavDefault)));
        }
        // INVISIBLE rather than GONE keeps the caller tune icon's space, so the row layout does
        // not shift.
        if (isShowCallerTune) {
            holder.ivSongCallerTune.setVisibility(View.VISIBLE);
        } else {
            holder.ivSongCallerTune.setVisibility(View.INVISIBLE);
        }
        // Each status sets its own set of views. A status not handled below leaves the views as
        // the previous bind left them.
        if (status == DownloadManager.Status.COMPLETE) {
            holder.ivSongRingtone.setVisibility(View.VISIBLE);
            holder.ivSongDownload.setVisibility(View.INVISIBLE);
            holder.ivSongDownloadCancel.setVisibility(View.INVISIBLE);
            holder.pbDownload.setVisibility(View.INVISIBLE);
        }
        if (status == DownloadManager.Status.INCOMPLETE) {
            holder.ivSongDownload.setVisibility(View.VISIBLE);
            holder.ivSongRingtone.setVisibility(View.INVISIBLE);
            holder.pbDownload.setProgress(0);
            holder.pbDownload.setVisibility(View.INVISIBLE);
            holder.ivSongDownloadCancel.setVisibility(View.INVISIBLE);
        }
        // A queued download shows only the cancel icon. The progress bar is left as it was.
        if (status == DownloadManager.Status.IN_QUEUE) {
            holder.ivSongDownloadCancel.setVisibility(View.VISIBLE);
            holder.ivSongRingtone.setVisibility(View.INVISIBLE);
            holder.ivSongDownload.setVisibility(View.INVISIBLE);
        }
        // With a progress entry of 42, the bar shows at 42 with cancel visible. With 100 or a
        // negative value, the bar is hidden but cancel stays. With no entry, the row is shown as
        // finished, with the ringtone icon.
        if (status == DownloadManager.Status.IN_PROGRESS) {
            if (baseActivity.baseModel.getProgressMapBase().containsKey(strSLink)) {
                // The map value is unboxed here. A key present with a null value would throw
                // NullPointerException.
                int iProgress = baseActivity.baseModel.getProgressMapBase().get(strSLink);
                if (iProgress >= 0 && iProgress < 100) {
                    holder.pbDownload.setVisibility(View.VISIBLE);
                    holder.ivSongDownloadCancel.setVisibility(View.VISIBLE);
                    holder.ivSongRingtone.setVisibility(View.INVISIBLE);
                    holder.pbDownload.setProgress(iProgress);
                } else {
                    holder.ivSongDownloadCancel.setVisibility(View.VISIBLE);
                    holder.pbDownload.setVisibility(View.INVISIBLE);
                    holder.pbDownload.setProgress(0);
                }
                holder.ivSongDownload.setVisibility(View.INVISIBLE);
            } else {
                holder.pbDownload.setVisibility(View.INVISIBLE);
                holder.ivSongRingtone.setVisibility(View.VISIBLE);
                holder.pbDownload.setProgress(0);
                holder.ivSongDownload.setVisibility(View.INVISIBLE);
                holder.ivSongDownloadCancel.setVisibility(View.INVISIBLE);
            }
        }
        // Highlighting happens only while the player is playing. Titles are compared ignoring
        // case, so every row with the playing song's title is highlighted and animated.
        if (baseActivity.checkMediaPlayerPlaying()) {
            if (BaseActivity.strSongTitle.equalsIgnoreCase(strTitle)) {
                holder.tvSongTitle.setTextColor(songsListEntity.iSongsListHighlightColor);
                holder.tvSongArtist.setTextColor(songsListEntity.iSongsListHighlightColor);
                holder.ivSongPlaying.playAnimation();
            } else {
                holder.tvSongTitle.setTextColor(songsListEntity.iSongsListDefaultColor);
                holder.tvSongArtist.setTextColor(songsListEntity.iSongsListDefaultColor);
                holder.ivSongPlaying.setProgress(0);
                holder.ivSongPlaying.cancelAnimation();
            }
        }
    }

    /**
     * Decides ad visibility by position. Position 0 and positions 1, 3 and 4 are hidden, and 2 and
     * 5 show an ad. Above 5, an ad shows when (position - 5) is a multiple of
     * NATIVE_LIST_AD_INTERVAL; with an interval of 4 that is 9, 13, 17 and so on. Other positions
     * above 5 keep whatever visibility the row already has.
     */
    private void showNativeListAds(SongsListAdapter.ViewHolder holder, int position) {
        if (baseUtilities.isOnline()) {
            if (AppConstants.bAdMobNativeListActive) {

                if (position == 0) {
                    holder.rlNativeAdsRootView.setVisibility(View.GONE);
                }else if (position == 2 || position == 5) {
                    holder.rlNativeAdsRootView.setVisibility(View.VISIBLE);
                    // An ad loads only into an empty frame, so rebinding a row that already shows
                    // an ad does not load another.
                    if (holder.flNativeAdsListView.getChildCount() == 0) {
                        holder.nativeAdvanceAdView.loadAd(songsList.get(position).getStrSLink());
                    }
                }else if (position>5){
                    if ((position-5)%AppConstants.NATIVE_LIST_AD_INTERVAL == 0) {
                        holder.rlNativeAdsRootView.setVisibility(View.VISIBLE);
                        if (holder.flNativeAdsListView.getChildCount() == 0) {
                            holder.nativeAdvanceAdView.loadAd(songsList.get(position).getStrSLink());
                        }
                    }

                }else {
                    holder.rlNativeAdsRootView.setVisibility(View.GONE);
                }

            } else {
                // Ads are hidden when they are switched off or the device is offline.
                holder.rlNativeAdsRootView.setVisibility(View.GONE);
            }
        } else {
            holder.rlNativeAdsRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the row's views using ids from the entity and routes their clicks through one
     * handler. The inflated layout must contain every id, or the listener calls below throw
     * NullPointerException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivSongDownload;
        private ImageView ivSongDownloadCancel;
        private ImageView ivSongRingtone;
        private ImageView ivSongCallerTune;
        private LottieAnimationView ivSongFavourite;
        private LottieAnimationView ivSongPlaying;
        private TextView tvSongTitle;
        private TextView tvSongArtist;
        private FrameLayout flNativeAdsListView;
        private RelativeLayout rlNativeAdsRootView;
        private ProgressBar pbDownload, pbAdsLoader;

        private NativeAdvanceSingleList nativeAdvanceAdView;

        public ViewHolder(View itemView) {
            super(itemView);

            tvSongTitle = itemView.findViewById(songsListEntity.iSongsListTitle);
            tvSongArtist = itemView.findViewById(songsListEntity.iSongsListArtist);
            pbDownload = itemView.findViewById(songsListEntity.iSongsListProgress);
            ivSongDownload = itemView.findViewById(songsListEntity.iSongsListDownload);
            ivSongDownloadCancel = itemView.findViewById(songsListEntity.iSongsListDownloadCancel);
            ivSongRingtone = itemView.findViewById(songsListEntity.iSongsListRingtone);
            ivSongCallerTune = itemView.findViewById(songsListEntity.iSongsListCallerTune);
            ivSongFavourite = itemView.findViewById(songsListEntity.iSongsListFavourite);
            // Both Lottie views are set to use hardware acceleration and merge paths before they
            // are first bound.
            ivSongFavourite.useHardwareAcceleration(true);
            ivSongFavourite.enableMergePathsForKitKatAndAbove(true);
            ivSongPlaying = itemView.findViewById(songsListEntity.iSongsListPlaying);
            ivSongPlaying.useHardwareAcceleration(true);
            ivSongPlaying.enableMergePathsForKitKatAndAbove(true);
            filter = new SimpleColorFilter(songsListEntity.iSongsListDefaultColor);
            flNativeAdsListView = itemView.findViewById(songsListEntity.iSongsListNativeAdFrameLayout);
            rlNativeAdsRootView = itemView.findViewById(songsListEntity.iSongsListNativeAdRootLayout);
            // The row's own ad loader, bound to this holder's ad views; pbAdsLoader is never
            // assigned and is passed as null.
            nativeAdvanceAdView = new NativeAdvanceSingleList(context, pbAdsLoader, flNativeAdsListView, rlNativeAdsRootView);
            ivSongDownload.setOnClickListener(this);
            ivSongDownloadCancel.setOnClickListener(this);
            ivSongFavourite.setOnClickListener(this);
            ivSongRingtone.setOnClickListener(this);
            ivSongCallerTune.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs when the holder has been removed or a layout is pending, and such
            // clicks are ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The clicked view is matched by identity. The favourite and ringtone handlers
                // also receive the clicked view.
                if (v == itemView) {
                    iFragmentController.onItemClick(getAdapterPosition());

                } else if (v == ivSongDownload) {
                    iFragmentController.onDownloadClicked(getAdapterPosition());

                } else if (v == ivSongDownloadCancel) {
                    iFragmentController.onDownloadCancelClicked(getAdapterPosition());

                } else if (v == ivSongFavourite) {
                    iFragmentController.onFavouriteClicked(getAdapterPosition(), v);

                } else if (v == ivSongRingtone) {
                    iFragmentController.onRingtoneClicked(getAdapterPosition(), v);

                } else if (v == ivSongCallerTune) {
                    iFragmentController.onCallertuneClicked(getAdapterPosition());
                }
            }
        }
    }
}
