/*
 * Binds one page's songs as list rows. Each row shows its title and artist, its favourite state
 * from the favourites database, download controls from the DownloadManager status and progress
 * map, a playing marker for the song the activity reports as playing, and native list ads on
 * chosen rows. Binding runs in onBindViewHolder, and again for the visible rows whenever scrolling
 * stops; ads are placed only while SCROLL_STATE is idle. The ViewHolder routes row clicks to the
 * IPagerItemController with the row's position, this page's song list and this adapter. The
 * context must be a BaseActivity, whose model and player state are read on every bind.
 */
package com.brabelor.automation.fragments.pager.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.brabelor.automation.fragments.pager.entity.SongsListPagerEntity;
import com.brabelor.automation.helpers.db.DatabaseHelperFavourites;
import com.brabelor.automation.listeners.IPagerItemController;
import com.brabelor.automation.views.NativeAdvanceSingleList;
import com.brabelor.dm.DownloadManager;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class SongsListPagerItemAdapter extends RecyclerView.Adapter<SongsListPagerItemAdapter.ViewHolder> {

    /**
     * Last bound position whose title matched the playing song. It starts at 0 and keeps its old
     * value when no bound row matches.
     */
    private int playingSongPosition;

    private static final String TAG = "SongsListPagerItemAdapt";
    private Context context;
    private BaseActivity baseActivity;
    private ArrayList<AudioCls> songsList;
    private IPagerItemController iPagerItemController;
    private SongsListPagerEntity songsListEntity;
    private BaseUtilities baseUtilities;
    private DatabaseHelperFavourites databaseHelper;
    private boolean isShowCallerTune;
    private DownloadManager downloadManager;
    /**
     * Latest state from the scroll listener. Its default 0 equals SCROLL_STATE_IDLE, so ads are
     * placed on the first binds before any scroll.
     */
    private int SCROLL_STATE;



    SongsListPagerItemAdapter(Context context, SongsListPagerEntity songsListEntity, ArrayList<AudioCls> songsList,
                              DownloadManager downloadManager,
                              BaseUtilities baseUtilities, boolean isShowCallerTune, IPagerItemController iPagerItemController) {
        // The cast throws ClassCastException unless the context is a BaseActivity.
        this.baseActivity = (BaseActivity) context;
        this.context = context;
        this.songsListEntity = songsListEntity;
        this.songsList = songsList;
        this.downloadManager = downloadManager;
        this.iPagerItemController = iPagerItemController;
        this.baseUtilities = baseUtilities;
        databaseHelper = new DatabaseHelperFavourites(context);
        this.isShowCallerTune = isShowCallerTune;

        // alPosition is a static list shared by all item adapters, and each new page adapter
        // empties it. Positions held there make showNativeListAds skip those rows, so leftovers
        // from an earlier page no longer block ads here.
        if (NativeAdvanceSingleList.alPosition != null) {
            NativeAdvanceSingleList.alPosition.clear();
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // A listener is added on each attach. Rebinding through it is how rows bound during a
        // scroll, which skipped ads, get their ads once the list settles.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                SongsListPagerItemAdapter.this.SCROLL_STATE = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    // These are adapter positions within this page, from 0 to songsList.size() -
                    // 1.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    int endPosition = linearLayoutManager.findLastVisibleItemPosition();

                    // Rebind the visible rows once scrolling stops so ads and controls refresh
                    for (int i = position; i <= endPosition; i++) {

                        // findFirstVisibleItemPosition returns -1 when nothing is visible; a row
                        // not laid out yet has no holder and is bound when it is laid out.
                        if (i != RecyclerView.NO_POSITION && i < songsList.size() && recyclerView.findViewHolderForAdapterPosition(i) != null)
                            onBindViewHolder((ViewHolder) recyclerView.findViewHolderForAdapterPosition(i), i);

                    }
                }
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return songsList != null ? songsList.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position and never hands one row's ad views to another row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position and is not tied to the song itself.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, so it gets the parent's layout
        // params while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(songsListEntity.iSongsListPagerItemListLayout, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Song controls refresh on every bind. Ads are handled only while the list is idle,
        // because showNativeListAds may start ad loads.
        updateSongControls(holder, position);

        if (SCROLL_STATE== RecyclerView.SCROLL_STATE_IDLE)
            showNativeListAds(holder, position);
    }


    private void updateSongControls(ViewHolder holder, int position) {
        // songLink is the key for the download status, the favourites lookup and the progress map.
        AudioCls audio = songsList.get(position);
        String songLink = audio.getStrSLink();
        DownloadManager.Status downloadStatus = downloadManager.getStatus(songLink);
        String songName = audio.getStrTitle();


        if (holder != null) {
            holder.tvSongTitle.setText(songName);
            // Colors are reset to default first, so a row highlighted on an earlier bind loses the
            // highlight once its title stops matching the playing song.
            holder.tvSongTitle.setTextColor(songsListEntity.iSongsListPagerDefaultColor);
            holder.tvSongArtist.setTextColor(songsListEntity.iSongsListPagerDefaultColor);

            // A running playing animation is stopped here; the playing check below decides whether
            // to restart it.
            if (holder.ivSongPlaying.isAnimating()) {
                holder.ivSongPlaying.setProgress(0);
                holder.ivSongPlaying.cancelAnimation();
            }

            // A null or empty artist hides the field with GONE, so the title takes its space.
            if (audio.getStrArtist() == null || audio.getStrArtist().equalsIgnoreCase("")) {
                holder.tvSongArtist.setVisibility(View.GONE);
            } else {
                holder.tvSongArtist.setVisibility(View.VISIBLE);
                holder.tvSongArtist.setText(songsList.get(position).getStrArtist());

            }

            // A non-null row from the favourites database marks the song as favourite. The
            // animation is shown at its end frame (progress 1) and tinted with the selected color;
            // otherwise it is shown at frame 0 with the default tint.
            if (databaseHelper.getSong(songLink) != null) {
                holder.ivSongFavourite.setProgress(1f);

                // KeyPath("**") matches every layer, so the color filter tints the whole
                // animation.
                holder.ivSongFavourite.addValueCallback(
                        new KeyPath("**"),
                        LottieProperty.COLOR_FILTER,
                        new LottieValueCallback<>(new SimpleColorFilter(songsListEntity.iSongsListPagerIconFavSelected))
                );

            } else {
                holder.ivSongFavourite.setProgress(0f);

                holder.ivSongFavourite.addValueCallback(
                        new KeyPath("**"),
                        LottieProperty.COLOR_FILTER,
                        new LottieValueCallback<>(new SimpleColorFilter(songsListEntity.iSongsListPagerIconFavDefault))
                );

            }

            if (isShowCallerTune) {
                holder.ivSongCallerTune.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so the row layout does not shift.
                holder.ivSongCallerTune.setVisibility(View.INVISIBLE);
            }

            // These status checks are separate ifs, but only one can match because downloadStatus
            // holds one value. A status that none of them matches leaves the icons as they were
            // last set.
            if (downloadStatus == DownloadManager.Status.COMPLETE) {
                holder.ivSongRingtone.setVisibility(View.VISIBLE);
                holder.ivSongDownload.setVisibility(View.INVISIBLE);
                holder.ivSongDownloadCancel.setVisibility(View.INVISIBLE);
                holder.pbDownload.setVisibility(View.INVISIBLE);
            }
            if (downloadStatus == DownloadManager.Status.INCOMPLETE) {
                holder.ivSongDownload.setVisibility(View.VISIBLE);
                holder.ivSongRingtone.setVisibility(View.INVISIBLE);
                holder.pbDownload.setProgress(0);
                holder.pbDownload.setVisibility(View.INVISIBLE);
                holder.ivSongDownloadCancel.setVisibility(View.INVISIBLE);
            }
            if (downloadStatus == DownloadManager.Status.IN_QUEUE) {
                holder.ivSongDownloadCancel.setVisibility(View.VISIBLE);
                holder.ivSongRingtone.setVisibility(View.INVISIBLE);
                holder.ivSongDownload.setVisibility(View.INVISIBLE);
            }
            if (downloadStatus == DownloadManager.Status.IN_PROGRESS) {
                // Progress comes from the activity's model, keyed by song link. A value from 0 to
                // 99 shows the bar at that value; any other value, such as 100, hides and resets
                // the bar while the cancel icon stays visible.
                if (baseActivity.baseModel.getProgressMapBase().containsKey(songLink)) {
                    int val = baseActivity.baseModel.getProgressMapBase().get(songLink);
                    holder.ivSongDownload.setVisibility(View.INVISIBLE);
                    if (val >= 0 && val < 100) {
                        holder.ivSongRingtone.setVisibility(View.INVISIBLE);
                        holder.pbDownload.setVisibility(View.VISIBLE);
                        holder.pbDownload.setProgress(val);
                    } else {
                        holder.pbDownload.setVisibility(View.INVISIBLE);
                        holder.pbDownload.setProgress(0);
                    }
                    holder.ivSongDownloadCancel.setVisibility(View.VISIBLE);
                    holder.ivSongDownload.setVisibility(View.INVISIBLE);
                } else {
                    holder.pbDownload.setVisibility(View.INVISIBLE);
                    holder.ivSongRingtone.setVisibility(View.VISIBLE);
                    holder.pbDownload.setProgress(0);
                    holder.ivSongDownload.setVisibility(View.INVISIBLE);
                    holder.ivSongDownloadCancel.setVisibility(View.INVISIBLE);
                }
            }
            // Title and artist are highlighted, and the playing animation started, only while the
            // player is playing and its current title equals this row's title ignoring case. Rows
            // sharing that title all match.
            if (baseActivity.checkMediaPlayerPlaying()) {

                if (BaseActivity.strSongTitle.equalsIgnoreCase(songName)) {

                    holder.tvSongTitle.setTextColor(songsListEntity.iSongsListPagerHighlightColor);
                    holder.tvSongArtist.setTextColor(songsListEntity.iSongsListPagerHighlightColor);

                    playingSongPosition = position;

                    holder.ivSongPlaying.playAnimation();


                } else {

                    holder.tvSongTitle.setTextColor(songsListEntity.iSongsListPagerDefaultColor);
                    holder.tvSongArtist.setTextColor(songsListEntity.iSongsListPagerDefaultColor);

                    holder.ivSongPlaying.setProgress(0);
                    holder.ivSongPlaying.cancelAnimation();
                }
            }

        }


    }

    SimpleColorFilter filter;

    /**
     * Places ads by position within the page. Rows 0, 1, 3 and 4 are hidden, and rows 2 and 5 show
     * an ad. Past 5, a row shows one when (position - 5) is a multiple of NATIVE_LIST_AD_INTERVAL;
     * with an interval of 4, rows 9, 13 and 17 would. Rows whose position is in alPosition, and
     * rows past 5 that do not match, keep their current visibility.
     */
    private void showNativeListAds(ViewHolder holder, int position) {
        // Offline, or with list ads turned off, the ad area is hidden.
        if (baseUtilities.isOnline()) {
            if (AppConstants.bAdMobNativeListActive) {
                if (NativeAdvanceSingleList.alPosition != null && !NativeAdvanceSingleList.alPosition.contains(position)) {
                    if(position!= 0) {
                        if (position != 2 && position != 5) {
                            if (position > 5) {
                                if ((position - 5) % AppConstants.NATIVE_LIST_AD_INTERVAL == 0) {
                                    holder.rlNativeAdsRootView.setVisibility(View.VISIBLE);
                                    // An ad is requested only when the frame has no child yet, so
                                    // rebinding a row that already shows an ad does not load
                                    // another.
                                    if (holder.flNativeAdsListView.getChildCount() == 0) {
                                        holder.nativeAdvanceAdView.loadAd(songsList.get(position).getStrSLink());
                                    }
                                }
                            } else {
                                holder.rlNativeAdsRootView.setVisibility(View.GONE);
                            }
                        } else {
                            holder.rlNativeAdsRootView.setVisibility(View.VISIBLE);
                            if (holder.flNativeAdsListView.getChildCount() == 0) {
                                holder.nativeAdvanceAdView.loadAd(songsList.get(position).getStrSLink());
                            }
                        }
                    }else {
                        holder.rlNativeAdsRootView.setVisibility(View.GONE);

                    }
                }
            } else {
                holder.rlNativeAdsRootView.setVisibility(View.GONE);
            }
        } else {
            holder.rlNativeAdsRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the page's own list object, not a copy, so changes made through it show on the next
     * bind.
     */
    public ArrayList<AudioCls> getSongsList() {
        return songsList;
    }

    public int getPlayingSongPosition() {
        return playingSongPosition;
    }

    /**
     * Row holder; it also builds and keeps the row's own ad loader.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FrameLayout flNativeAdsListView;
        private RelativeLayout rlNativeAdsRootView;
        private TextView tvSongTitle;
        private TextView tvSongArtist;
        private ProgressBar pbDownload;
        private ImageView ivSongDownload;
        private ImageView ivSongDownloadCancel;
        private ImageView ivSongRingtone;
        private ImageView ivSongCallerTune;
        private LottieAnimationView ivSongFavourite;
        private LottieAnimationView ivSongPlaying;
        private ProgressBar pbAdsLoader;
        /**
         * Handed to the controller with each click, together with the song list.
         */
        private SongsListPagerItemAdapter currentItemAdapter;


        private NativeAdvanceSingleList nativeAdvanceAdView;

        public ViewHolder(View itemView, SongsListPagerItemAdapter currentItemAdapter) {
            super(itemView);
            // Every id is read from the outer adapter's songsListEntity, which is why ViewHolder
            // is an inner class.
            tvSongTitle = itemView.findViewById(songsListEntity.iSongsListPagerTitle);
            tvSongArtist = itemView.findViewById(songsListEntity.iSongsListPagerArtist);
            pbDownload = itemView.findViewById(songsListEntity.iSongsListPagerProgress);
            ivSongDownload = itemView.findViewById(songsListEntity.iSongsListPagerDownload);
            ivSongDownloadCancel = itemView.findViewById(songsListEntity.iSongsListPagerDownloadCancel);
            ivSongRingtone = itemView.findViewById(songsListEntity.iSongsListPagerRingtone);
            ivSongCallerTune = itemView.findViewById(songsListEntity.iSongsListPagerCallerTune);
            ivSongFavourite = itemView.findViewById(songsListEntity.iSongsListPagerFavourite);

            ivSongPlaying = itemView.findViewById(songsListEntity.iSongListPagerPlayingIcon);

            // Each new holder overwrites the adapter's shared filter field with a default-color
            // filter.
            filter = new SimpleColorFilter(songsListEntity.iSongsListPagerDefaultColor);

            pbAdsLoader = itemView.findViewById(songsListEntity.iSongsListPagerNativeAdProgress);
            flNativeAdsListView = itemView.findViewById(songsListEntity.iSongsListPagerNativeAdFrameLayout);
            rlNativeAdsRootView = itemView.findViewById(songsListEntity.iSongsListPagerNativeAdRootLayout);
            // The row's own ad loader, bound to this holder's ad views.
            nativeAdvanceAdView = new NativeAdvanceSingleList(context, pbAdsLoader, flNativeAdsListView, rlNativeAdsRootView);

            // One listener, this holder, serves the row and all five icons; onClick tells them
            // apart by view identity.
            ivSongDownload.setOnClickListener(this);
            ivSongDownloadCancel.setOnClickListener(this);
            ivSongFavourite.setOnClickListener(this);
            ivSongRingtone.setOnClickListener(this);
            itemView.setOnClickListener(this);
            ivSongCallerTune.setOnClickListener(this);
            this.currentItemAdapter = currentItemAdapter;
        }

        @Override
        public void onClick(View view) {

            // NO_POSITION means the holder is no longer tied to a row, for example after it is
            // removed, so the click is dropped.
            if(getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (view == itemView) {
                    // Each branch passes the current position, this page's full song list and the
                    // adapter. The favourite and ringtone handlers also get the clicked view.
                    iPagerItemController.onPagerItemClicked(getAdapterPosition(), songsList, currentItemAdapter);
                } else if (view == ivSongDownload) {
                    iPagerItemController.onPagerItemDownloadClicked(getAdapterPosition(), songsList, currentItemAdapter);
                } else if (view == ivSongDownloadCancel) {
                    iPagerItemController.onPagerItemDownloadCancelClicked(getAdapterPosition(), songsList, currentItemAdapter);
                } else if (view == ivSongFavourite) {
                    iPagerItemController.onItemFavouriteClicked(getAdapterPosition(), songsList, currentItemAdapter, view);
                } else if (view == ivSongRingtone) {
                    iPagerItemController.onPagerItemRingtoneClicked(getAdapterPosition(), songsList, currentItemAdapter, view);
                } else if (view == ivSongCallerTune) {
                    iPagerItemController.onPagerItemCallertuneClicked(getAdapterPosition(), songsList, currentItemAdapter);
                }
            }

        }
    }

}
