/*
 * Binds downloaded audio tracks to list rows. Each row shows a title, an artist, a favourite icon
 * whose state comes from the favourites database, a playing animation for the track the shared
 * player is playing, and on some rows a native ad. Ads are only handled when the recorded scroll
 * state is idle, so rows bound during a fling skip ad work. When scrolling stops, the scroll
 * listener binds every visible row again so those rows get their ads. Clicks on a row, its
 * favourite icon or its ringtone icon go to the fragment controller with the row's adapter
 * position.
 */
package com.brabelor.automation.fragments.downloaded.adapter;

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
import com.brabelor.automation.fragments.downloaded.entity.DownloadedEntity;
import com.brabelor.automation.helpers.db.DatabaseHelperFavourites;
import com.brabelor.automation.listeners.IFragmentController;
import com.brabelor.automation.views.NativeAdvanceSingleList;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class DownloadedAudioAdapter extends RecyclerView.Adapter<DownloadedAudioAdapter.ViewHolder> {

    private static final String TAG = "DownloadedAudioAdapter";
    /**
     * Colour filter for the playing icon; every new ViewHolder replaces it, and each bind
     * reapplies the current one.
     */
    SimpleColorFilter filter;
    private BaseActivity baseActivity;
    private IFragmentController iFragmentController;
    private DownloadedEntity downloadedEntity;
    private ArrayList<AudioCls> downloadedSongList;
    private Context context;
    /**
     * Last scroll state seen by the listener; it starts at 0, which is SCROLL_STATE_IDLE, so rows
     * bound before any scroll get ad handling.
     */
    private int SCROLL_STATE;
    private DatabaseHelperFavourites databaseHelper;
    private BaseUtilities baseUtilities;

    public DownloadedAudioAdapter(Context context, DownloadedEntity downloadedEntity, ArrayList<AudioCls> downloadedSongList, BaseUtilities baseUtilities, IFragmentController iFragmentController) {
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.baseActivity = (BaseActivity) context;
        this.context = context;
        this.downloadedEntity = downloadedEntity;
        this.downloadedSongList = downloadedSongList;
        this.iFragmentController = iFragmentController;
        this.baseUtilities = baseUtilities;
        databaseHelper = new DatabaseHelperFavourites(context);
        //reset the alPosition array to again add new ads position
        if (NativeAdvanceSingleList.alPosition != null) {
            // alPosition is a static list, so clearing it here resets state shared with every
            // other user of NativeAdvanceSingleList.
            NativeAdvanceSingleList.alPosition.clear();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // add scroll listener to recycler view so that we can get the scroll event on recycler view
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Recorded before the idle check so onBindViewHolder sees the new state, both for
                // the rebinds below and for binds while scrolling.
                SCROLL_STATE = newState;
                //set the status of the SCROLL_STATE on scroll chnage of recycler view
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Assumes a LinearLayoutManager; any other layout manager makes this cast
                    // throw.
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int first = llm.findFirstVisibleItemPosition();
                    int last = llm.findLastVisibleItemPosition();
                    // The range is inclusive: with rows 3 to 7 visible, five rows are rebound, now
                    // with SCROLL_STATE idle, so each one runs showNativeListAds.
                    for (int pos = first; pos <= last; pos++) {
                        // Guards against NO_POSITION (-1) when nothing is laid out, against
                        // positions past the list end, and against a row not laid out yet, for
                        // which findViewHolderForAdapterPosition returns null.
                        if (pos != RecyclerView.NO_POSITION && pos < downloadedSongList.size()
                                && recyclerView.findViewHolderForAdapterPosition(pos) != null) {
                            Log.d(TAG, "Visible" + pos);
                            // Calls onBindViewHolder directly, so the visible holders are
                            // refreshed in place without going through a notify call.
                            onBindViewHolder((ViewHolder) recyclerView.findViewHolderForAdapterPosition(pos), pos);
                        }
                    }
                }
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return downloadedSongList != null ? downloadedSongList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position; each row's holder and ad loader therefore stay tied to one position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public DownloadedAudioAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored here; every row inflates the same audio item layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(downloadedEntity.iDownloadedItemLayoutAudio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadedAudioAdapter.ViewHolder holder, int position) {

        // set the data in items
        updateSongControls(holder, position);

        // During a drag or fling the ad step is skipped; the idle rebind in the scroll listener
        // covers those rows later.
        if (SCROLL_STATE == RecyclerView.SCROLL_STATE_IDLE) {
        /*
         * Check ads enable or not
         * Check internet connection
         * check for predefined first and last position
         * also set the ads at particular interval
         */
            showNativeListAds(holder, position);
        }


    }

    // update data in views
    private void updateSongControls(ViewHolder viewHolder, int position) {
        AudioCls downloadedAudio = downloadedSongList.get(position);

        viewHolder.tvSongTitle.setText(downloadedAudio.getStrTitle());
        viewHolder.tvSongTitle.setTextColor(downloadedEntity.iDownloadedDefaultColorAudio);
        viewHolder.tvSongArtist.setTextColor(downloadedEntity.iDownloadedDefaultColorAudio);

        // Resets a running animation to frame 0 and stops it, so an animation left from an earlier
        // bind does not carry over.
        if (viewHolder.ivSongPlaying.isAnimating()) {
            viewHolder.ivSongPlaying.setProgress(0f);
            viewHolder.ivSongPlaying.cancelAnimation();
        }

        // The key path "**" matches every layer, so the filter tints the whole animation.
        viewHolder.ivSongPlaying.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));

        // A null or empty artist hides the artist line; the comparison with "" ignoring case is
        // only an emptiness test.
        if (downloadedAudio.getStrArtist() != null && !downloadedAudio.getStrArtist().equalsIgnoreCase("")) {
            viewHolder.tvSongArtist.setVisibility(View.VISIBLE);
            viewHolder.tvSongArtist.setText(downloadedSongList.get(position).getStrArtist());
        } else {
            viewHolder.tvSongArtist.setVisibility(View.GONE);
        }


        // A row counts as a favourite when the favourites database returns a song for its link; it
        // then shows the last frame in the selected colour, otherwise frame 0 in the default
        // colour.
        if (databaseHelper.getSong(downloadedAudio.getStrSLink()) != null) {
            viewHolder.ivSongFavourite.setProgress(1f);
            viewHolder.ivSongFavourite.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(new SimpleColorFilter(downloadedEntity.iDownloadedFavSelectedAudio)));
        } else {
            viewHolder.ivSongFavourite.setProgress(0f);
            viewHolder.ivSongFavourite.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(new SimpleColorFilter(downloadedEntity.iDownloadedFavDefaultAudio)));
        }

        // When nothing is playing, this block is skipped and the default colours set above stay.
        if (baseActivity.checkMediaPlayerPlaying()) {
            // The playing row is matched by title, ignoring case, so downloads with the same title
            // are all highlighted.
            if (BaseActivity.strSongTitle.equalsIgnoreCase(downloadedAudio.getStrTitle())) {
                viewHolder.tvSongTitle.setTextColor(downloadedEntity.iDownloadedHighlightColorAudio);
                viewHolder.tvSongArtist.setTextColor(downloadedEntity.iDownloadedHighlightColorAudio);
                viewHolder.ivSongPlaying.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));
                viewHolder.ivSongPlaying.playAnimation();
            } else {
                viewHolder.tvSongTitle.setTextColor(downloadedEntity.iDownloadedDefaultColorAudio);
                viewHolder.tvSongArtist.setTextColor(downloadedEntity.iDownloadedDefaultColorAudio);
                viewHolder.ivSongPlaying.setProgress(0f);
                viewHolder.ivSongPlaying.cancelAnimation();
            }
        }
    }

    // method to show ads accordingly in list
    private void showNativeListAds(ViewHolder holder, int position) {
        // Ads need both a connection and the native list ad flag; failing either check hides the
        // ad area.
        if (baseUtilities.isOnline()) {
            if (AppConstants.bAdMobNativeListActive) {
                // Ad slots are positions 2 and 5, then every NATIVE_LIST_AD_INTERVAL rows after 5.
                // With an interval of 4, positions 9, 13 and 17 get ads and 6, 7 and 8 do not. The
                // interval must be nonzero, or the modulo throws.
                if (position == 0) {
                    holder.rlNativeAdsRootView.setVisibility(View.GONE);
                } else if (position == 2 || position == 5) {
                    holder.rlNativeAdsRootView.setVisibility(View.VISIBLE);
                    // An ad is requested only while the frame is empty, so rebinding a row whose
                    // ad is already loaded does not request another.
                    if (holder.flNativeAdsListView.getChildCount() == 0) {
                        // Each holder has its own ad loader, which fills this row's frame.
                        holder.nativeAdvanceAdView.loadAd(downloadedSongList.get(position).getStrSLink());
                    }
                } else if (position > 5) {
                    // For positions above 5 that are not slots, the root's visibility is left as
                    // it already was.
                    if ((position - 5) % AppConstants.NATIVE_LIST_AD_INTERVAL == 0) {
                        holder.rlNativeAdsRootView.setVisibility(View.VISIBLE);
                        if (holder.flNativeAdsListView.getChildCount() == 0) {
                            holder.nativeAdvanceAdView.loadAd(downloadedSongList.get(position).getStrSLink());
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
    }

    /**
     * Finds the row widgets by the ids in downloadedEntity, gives the playing icon the default
     * colour, creates the row's own ad loader and routes the three click targets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvSongTitle;
        private TextView tvSongArtist;
        private LottieAnimationView ivSongFavourite;
        private LottieAnimationView ivSongPlaying;
        private ImageView ivSongRingtone;
        private FrameLayout flNativeAdsListView;
        private RelativeLayout rlNativeAdsRootView;
        private ProgressBar pbAdsLoader;

        private NativeAdvanceSingleList nativeAdvanceAdView;

        public ViewHolder(View itemView) {
            super(itemView);

            tvSongTitle = itemView.findViewById(downloadedEntity.iDownloadedTitleAudio);
            tvSongArtist = itemView.findViewById(downloadedEntity.iDownloadedArtistAudio);
            ivSongFavourite = itemView.findViewById(downloadedEntity.iDownloadedFavourite);
            ivSongRingtone = itemView.findViewById(downloadedEntity.iDownloadedRingtoneAudio);
            flNativeAdsListView = itemView.findViewById(downloadedEntity.iDownloadedNativeAdFrameLayout);
            rlNativeAdsRootView = itemView.findViewById(downloadedEntity.iDownloadedNativeAdRootLayout);
            pbAdsLoader = itemView.findViewById(downloadedEntity.iDownloadedNativeAdProgress);
            ivSongPlaying = itemView.findViewById(downloadedEntity.iDownloadedPlayingIcon);
            // Every new holder replaces the adapter-wide filter; each one is built from the same
            // default colour, so the tint the rows get is the same.
            filter = new SimpleColorFilter(downloadedEntity.iDownloadedDefaultColorAudio);
            ivSongPlaying.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(filter));

            // The row's own ad loader, bound to this holder's ad views.
            nativeAdvanceAdView = new NativeAdvanceSingleList(context, pbAdsLoader, flNativeAdsListView, rlNativeAdsRootView);

            itemView.setOnClickListener(this);
            ivSongFavourite.setOnClickListener(this);
            ivSongRingtone.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                // The position passed on is the row's current adapter position, which is
                // NO_POSITION (-1) while the row has no bound position.
                iFragmentController.onItemClick(getAdapterPosition());
            }
            /*
             Click for favourite icon.
                */
            else if (view == ivSongFavourite) {
                iFragmentController.onFavouriteClicked(getAdapterPosition(), view);
            }
            /*
             Click for ringtone icon.
                */
            else if (view == ivSongRingtone) {
                iFragmentController.onRingtoneClicked(getAdapterPosition(), view);
            }
        }
    }

}
