/*
 * Recycler adapter for a favourite-songs list whose item layout, view ids and colours all come
 * from a FavouriteEntity. Binding a row sets title and artist, the favourite icon from the
 * favourites database, the download controls from the DownloadManager status and the activity's
 * progress map, and the now-playing highlight. Native ads are placed on some rows only while the
 * list is not scrolling, and a scroll listener rebinds every visible row once scrolling stops so
 * those rows get their ads then. Clicks on a row or its buttons are forwarded with the adapter
 * position to an IFragmentController.
 */
package com.brabelor.automation.fragments.favourite.adapter;

import android.content.Context;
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
import com.brabelor.automation.fragments.favourite.entity.FavouriteEntity;
import com.brabelor.automation.helpers.db.DatabaseHelperFavourites;
import com.brabelor.automation.listeners.IFragmentController;
import com.brabelor.automation.views.NativeAdvanceSingleList;
import com.brabelor.dm.DownloadManager;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder> {
    private static final String TAG = "FavouriteAdapter";
    private FavouriteEntity favouriteEntity;
    private Context context;
    private IFragmentController iFragmentController;
    private ArrayList<AudioCls> favouriteSongList;
    private DatabaseHelperFavourites databaseHelper;
    private DownloadManager downloadManager;
    private BaseUtilities baseUtilities;
    /**
     * Last scroll state reported by the listener; it starts at 0, the value of SCROLL_STATE_IDLE,
     * so rows bound before any scrolling can show ads.
     */
    private int SCROLL_STATE;
    private BaseActivity baseActivity;
    /**
     * One color filter held by the adapter; each ViewHolder constructor replaces it with a new
     * filter in the default item colour, and updateSongControls applies whichever one is current.
     */
    SimpleColorFilter filter;
    /**
     * The activity is kept twice: as a Context for the database helper and ad views, and as a
     * BaseActivity for its media player state and download progress map.
     */
    public FavouriteAdapter(BaseActivity context, FavouriteEntity favouriteEntity, ArrayList<AudioCls> favouriteSongList, DownloadManager downloadManager, BaseUtilities baseUtilities, IFragmentController iFragmentController) {
        this.context = context;
        this.baseActivity = context;
        this.favouriteEntity = favouriteEntity;
        this.favouriteSongList = favouriteSongList;
        this.iFragmentController = iFragmentController;
        this.downloadManager = downloadManager;
        this.baseUtilities = baseUtilities;
        databaseHelper = new DatabaseHelperFavourites(this.context);
        // Empties NativeAdvanceSingleList's static alPosition list, when it exists, each time a
        // new adapter is built.
        if (NativeAdvanceSingleList.alPosition != null) {
            NativeAdvanceSingleList.alPosition.clear();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Stored for onBindViewHolder, which skips ad loading unless the state is idle.
                SCROLL_STATE = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast requires a LinearLayoutManager; any other layout manager fails here
                    // with a ClassCastException.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Both positions can be NO_POSITION when nothing is laid out; the check inside
                    // the loop skips that value.
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    // For example, with first 3 and last 7 the rows 3 to 7 are rebound, which now
                    // also runs the ad logic because the state is idle.
                    for (int i = first; i <= last; i++) {
                        if (i != RecyclerView.NO_POSITION && i < FavouriteAdapter.this.favouriteSongList.size()) {
                            Log.d(TAG, "Visible" + i);
                            // The holder is null if the row is not laid out yet; such a row is
                            // bound when it is laid out.
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                            if (viewHolder != null)
                                onBindViewHolder((ViewHolder) viewHolder, i);

                        }
                    }
                }
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return favouriteSongList != null ? favouriteSongList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so the RecyclerView reuses a holder only for the
        // position it was created for; onCreateViewHolder otherwise ignores the type.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(favouriteEntity.iFavouriteItemLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Controls are refreshed on every bind, ads only while the list is idle, so fast scrolling
        // starts no ad loads.
        updateSongControls(holder, position);
        if (SCROLL_STATE == RecyclerView.SCROLL_STATE_IDLE) {
            showNativeListAds(holder, position);
        }
    }

    /**
     * Shows the ad area only when online and native list ads are enabled, at rows 2 and 5 and then
     * every NATIVE_LIST_AD_INTERVAL rows after 5; if the interval were 4, rows 9 and 13 would
     * qualify. Rows 0, 1, 3 and 4 get the area hidden, as does every row when offline or when ads
     * are disabled.
     */
    private void showNativeListAds(ViewHolder holder, int position) {
        if (baseUtilities.isOnline()) {
            if (AppConstants.bAdMobNativeListActive) {
                if (position != 0) {
                    if (position == 2 || position == 5) {
                        holder.rlNativeAdsRootView.setVisibility(View.VISIBLE);
                        // The load starts only while the ad frame has no child views, so rebinding
                        // a row whose frame already holds content does not load again.
                        if (holder.flNativeAdsListView.getChildCount() == 0) {
                            holder.nativeAdvanceAdView.loadAd(favouriteSongList.get(position).getStrSLink());
                        }
                    } else if (position > 5) {
                        if ((position - 5) % AppConstants.NATIVE_LIST_AD_INTERVAL == 0) {
                            holder.rlNativeAdsRootView.setVisibility(View.VISIBLE);
                            if (holder.flNativeAdsListView.getChildCount() == 0) {
                                holder.nativeAdvanceAdView.loadAd(favouriteSongList.get(position).getStrSLink());
                            }
                        }
                    } else {
                        holder.rlNativeAdsRootView.setVisibility(View.GONE);
                    }
                } else {
                    holder.rlNativeAdsRootView.setVisibility(View.GONE);
                }
            } else {
                holder.rlNativeAdsRootView.setVisibility(View.GONE);
            }
        } else {
            holder.rlNativeAdsRootView.setVisibility(View.GONE);
        }
    }

    private void updateSongControls(ViewHolder holder, int position) {
        // The song link is the key for the download status here and for the favourites lookup
        // below.
        AudioCls audioCls = favouriteSongList.get(position);
        String strSongSource = audioCls.getStrSLink();
        DownloadManager.Status status = downloadManager.getStatus(strSongSource);
        String strSongTitle = audioCls.getStrTitle();
        holder.tvSongTitle.setText(strSongTitle);
        holder.tvSongTitle.setTextColor(favouriteEntity.iFavouriteItemDefaultColor);
        holder.tvSongArtist.setTextColor(favouriteEntity.iFavouriteItemDefaultColor);
        // A reused holder may still be animating from an earlier bind; it is reset to frame 0 and
        // stopped before the playing state is decided at the end.
        if(holder.ivSongPlaying.isAnimating()){
            holder.ivSongPlaying.setProgress(0.0f);
            holder.ivSongPlaying.cancelAnimation();
        }
        holder.ivSongPlaying.addValueCallback(new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(filter));

        // A null or empty artist hides the artist line; equalsIgnoreCase("") acts as an emptiness
        // check.
        if (audioCls.getStrArtist() == null || audioCls.getStrArtist().equalsIgnoreCase("")) {
            holder.tvSongArtist.setVisibility(View.GONE);
        } else {
            holder.tvSongArtist.setVisibility(View.VISIBLE);
            holder.tvSongArtist.setText(favouriteSongList.get(position).getStrArtist());
        }
        // A database entry for this link marks the song as favourite: progress 1f shows the
        // animation's end frame in the selected colour, 0f its start frame in the default colour.
        if (databaseHelper.getSong(strSongSource) != null) {
            holder.ivSongFavourite.setProgress(1f);
            holder.ivSongFavourite.addValueCallback(new KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    new LottieValueCallback<>(new SimpleColorFilter(favouriteEntity.iFavouriteItemIconFavouriteSelected)));

        } else {
            holder.ivSongFavourite.setProgress(0f);
            holder.ivSongFavourite.addValueCallback(new KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    new LottieValueCallback<>(new SimpleColorFilter(favouriteEntity.iFavouriteItemIconFavouriteDefault)));

        }

        // These are separate checks, but status holds one value, so at most one of the four blocks
        // runs.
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
        if (status == DownloadManager.Status.IN_QUEUE) {
            holder.ivSongDownloadCancel.setVisibility(View.VISIBLE);
            holder.ivSongRingtone.setVisibility(View.INVISIBLE);
            holder.ivSongDownload.setVisibility(View.INVISIBLE);
        }
        if (status == DownloadManager.Status.IN_PROGRESS) {
            // Progress comes from the activity's shared map keyed by song link. A value from 0 to
            // 99 shows the bar and the cancel button; any other value, such as 100, keeps the
            // cancel button but hides the bar and resets it to 0.
            if (baseActivity.baseModel.getProgressMapBase().containsKey(strSongSource)) {
                int progress = baseActivity.baseModel.getProgressMapBase().get(strSongSource);
                if (progress >= 0 && progress < 100) {
                    holder.pbDownload.setVisibility(View.VISIBLE);
                    holder.ivSongDownloadCancel.setVisibility(View.VISIBLE);
                    holder.ivSongRingtone.setVisibility(View.INVISIBLE);
                    holder.pbDownload.setProgress(progress);
                } else {
                    holder.ivSongDownloadCancel.setVisibility(View.VISIBLE);
                    holder.pbDownload.setVisibility(View.INVISIBLE);
                    holder.pbDownload.setProgress(0);
                }
                holder.ivSongDownload.setVisibility(View.INVISIBLE);
            } else {
                // Without a map entry the row shows the ringtone button and hides every download
                // control.
                holder.pbDownload.setVisibility(View.INVISIBLE);
                holder.ivSongRingtone.setVisibility(View.VISIBLE);
                holder.pbDownload.setProgress(0);
                holder.ivSongDownload.setVisibility(View.INVISIBLE);
                holder.ivSongDownloadCancel.setVisibility(View.INVISIBLE);
            }
        }
        // Colours and animation change here only while the player is playing; otherwise the
        // default colours set at the top stay, and any animation was already stopped by the reset
        // above.
        if(baseActivity.checkMediaPlayerPlaying()){
            // The match is by title, ignoring case, so two songs with the same title are both
            // highlighted.
            if (baseActivity.strSongTitle.equalsIgnoreCase(strSongTitle)) {
                holder.tvSongTitle.setTextColor(favouriteEntity.iFavouriteItemHighlightColor);
                holder.tvSongArtist.setTextColor(favouriteEntity.iFavouriteItemHighlightColor);
                holder.ivSongPlaying.playAnimation();
            } else {
                holder.tvSongTitle.setTextColor(favouriteEntity.iFavouriteItemDefaultColor);
                holder.tvSongArtist.setTextColor(favouriteEntity.iFavouriteItemDefaultColor);
                holder.ivSongPlaying.setProgress(0.0f);
                holder.ivSongPlaying.cancelAnimation();
            }
        }

    }


    /**
     * Finds each control by the ids held in the FavouriteEntity and routes every button and row
     * click through one onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private FrameLayout flNativeAdsListView;
        private RelativeLayout rlNativeAdsRootView;
        private ProgressBar pbAdsLoader;
        private TextView tvSongTitle;
        private TextView tvSongArtist;
        private ProgressBar pbDownload;
        private ImageView ivSongDownload;
        private ImageView ivSongDownloadCancel;
        private ImageView ivSongRingtone;
        private LottieAnimationView ivSongFavourite;
        private LottieAnimationView ivSongPlaying;
        private int animationPlayingSource;

        private NativeAdvanceSingleList nativeAdvanceAdView;

        public ViewHolder(View itemView) {
            super(itemView);
            //get all controls
            tvSongTitle = itemView.findViewById(favouriteEntity.iFavouriteItemTitle);
            tvSongArtist = itemView.findViewById(favouriteEntity.iFavouriteItemArtist);
            pbDownload = itemView.findViewById(favouriteEntity.iFavouriteItemDownloadProgress);
            ivSongDownload = itemView.findViewById(favouriteEntity.iFavouriteItemDownload);
            ivSongDownloadCancel = itemView.findViewById(favouriteEntity.iFavouriteItemDownloadCancel);
            ivSongRingtone = itemView.findViewById(favouriteEntity.iFavouriteItemRingtone);
            ivSongFavourite = itemView.findViewById(favouriteEntity.iFavouriteItemFavourite);
            ivSongPlaying = itemView.findViewById(favouriteEntity.iFavouriteItemPlayPause);
            // Replaces the adapter's shared filter field with one in the default item colour
            // before attaching it to this holder's playing animation.
            filter=new SimpleColorFilter(favouriteEntity.iFavouriteItemDefaultColor);
            ivSongPlaying.addValueCallback(new KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    new LottieValueCallback<>(filter));

            //Native Ads
            flNativeAdsListView = itemView.findViewById(favouriteEntity.iFavouriteItemNativeAdFrameLayout);
            rlNativeAdsRootView = itemView.findViewById(favouriteEntity.iFavouriteItemNativeAdRootLayout);
            pbAdsLoader = itemView.findViewById(favouriteEntity.iFavouriteItemNativeAdProgress);
            // Each holder creates its own ad loader, so loadAd goes to this row's views.
            nativeAdvanceAdView = new NativeAdvanceSingleList(context, pbAdsLoader, flNativeAdsListView, rlNativeAdsRootView);
            //add click listeners
            ivSongDownload.setOnClickListener(this);
            ivSongDownloadCancel.setOnClickListener(this);
            ivSongFavourite.setOnClickListener(this);
            ivSongRingtone.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks arriving while the row has no adapter position, such as during a removal, are
            // dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Dispatch is by view identity; each branch forwards the current adapter position,
                // and favourite and ringtone clicks also pass the clicked view.
                if (view == itemView) {
                    iFragmentController.onItemClick(getAdapterPosition());
                } else if (view == ivSongDownload) {
                    iFragmentController.onDownloadClicked(getAdapterPosition());
                } else if (view == ivSongDownloadCancel) {
                    iFragmentController.onDownloadCancelClicked(getAdapterPosition());
                } else if (view == ivSongFavourite) {
                    iFragmentController.onFavouriteClicked(getAdapterPosition(), view);
                } else if (view == ivSongRingtone) {
                    iFragmentController.onRingtoneClicked(getAdapterPosition(), view);
                }
            }
        }
    }
}
