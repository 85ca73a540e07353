/*
 * Binds a list of wallpapers to grid cells whose layout and view ids all come from a
 * WallpaperEntity, so the adapter holds no resource ids of its own. Each bind loads the thumbnail
 * with Picasso and sets the download button, progress ring and blur overlay from the download
 * manager's status for the full-size link. Live progress is read from the activity's shared
 * progress map. Taps on the thumbnail or the download button go to the IFragmentController by
 * adapter position, and the download tap first checks connectivity.
 */
package com.brabelor.automation.fragments.wallpaper.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.fragments.wallpaper.entity.WallpaperEntity;
import com.brabelor.automation.listeners.IFragmentController;
import com.brabelor.dm.DownloadManager;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {

    /**
     * Basic parameters
     */
    private WallpaperEntity wallpaperEntity;
    private Context context;
    private BaseActivity baseActivity;

    /**
     * Listeners Here
     */
    private IFragmentController itemControlListener;

    /**
     * Class instances here
     */
    private BaseUtilities mUtilities;

    /**
     * Basic objects here
     */
    private ArrayList<WallpapersCls> alWallpaper;
    /**
     * Looked up by full-size URL on every bind; its status picks which overlay views show.
     */
    private DownloadManager downloadManager;

    public WallpaperAdapter(BaseActivity context, ArrayList<WallpapersCls> alWallpaper, WallpaperEntity wallpaperEntity,
                            DownloadManager downloadManager, IFragmentController itemControlListener) {
        this.context = context;
        this.baseActivity = context;
        this.alWallpaper = alWallpaper;
        this.wallpaperEntity = wallpaperEntity;
        this.downloadManager = downloadManager;
        this.itemControlListener = itemControlListener;
        mUtilities = new BaseUtilities(this.context);
    }

    public int getItemCount() {
        return (alWallpaper != null) ? alWallpaper.size() : 0;
    }

    /**
     * Returning the position gives every row its own view type, so a holder created for one
     * position is never rebound to another and each position inflates its own cell.
     */
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout id is read from the entity at inflate time, so the entity must be filled
        // before the first bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(wallpaperEntity.iWallpaperItemLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        downloadLogic(holder, position);
    }

    private void downloadLogic(final ViewHolder viewHolder, int position) {

        String strTLink = alWallpaper.get(position).getStrTLink();
        // A null or empty thumbnail link skips loading and leaves the shimmer running as the
        // placeholder.
        if (null != strTLink && !strTLink.equals("")) {
            Picasso.with(context).load(strTLink).into(viewHolder.ivThumb, new Callback() {
                @Override
                public void onSuccess() {
                    viewHolder.shimmerFrameLayout.stopShimmer();
                    viewHolder.shimmerFrameLayout.setVisibility(View.GONE);
                }

                // On a failed load the shimmer keeps running and stays visible.
                @Override
                public void onError() {

                }
            });
        }
        String strWLink = alWallpaper.get(position).getStrWLink();
        // The status checks below are separate ifs on distinct values, so at most one applies; any
        // other status leaves the views as a previous bind set them.
        DownloadManager.Status status = downloadManager.getStatus(strWLink);

        if (status == DownloadManager.Status.COMPLETE) {
            viewHolder.ivDownload.setVisibility(View.INVISIBLE);
            viewHolder.circularProgressBar.setVisibility(View.INVISIBLE);
            viewHolder.vBlur.setVisibility(View.INVISIBLE);

        }
        if (status == DownloadManager.Status.INCOMPLETE) {
            viewHolder.ivDownload.setVisibility(View.VISIBLE);
            viewHolder.circularProgressBar.setVisibility(View.INVISIBLE);
            viewHolder.vBlur.setVisibility(View.VISIBLE);

        }
        if (status == DownloadManager.Status.IN_QUEUE) {
            viewHolder.circularProgressBar.setVisibility(View.VISIBLE);
            viewHolder.ivDownload.setVisibility(View.INVISIBLE);
            viewHolder.vBlur.setVisibility(View.VISIBLE);

        }

        // The ring shows only when the progress map holds this URL with a value from 0 to 99: 42
        // shows the ring at 42, while 100 or a missing entry hides it. The download button and
        // blur are not touched in this branch.
        if (status == DownloadManager.Status.IN_PROGRESS) {

            if (baseActivity.baseModel.getProgressMapBase().containsKey(strWLink)) {
                int progress = baseActivity.baseModel.getProgressMapBase().get(strWLink);
                if (progress >= 0 && progress < 100) {
                    viewHolder.circularProgressBar.setVisibility(View.VISIBLE);
                    viewHolder.vBlur.setVisibility(View.VISIBLE);
                    viewHolder.circularProgressBar.setProgress(progress);
                } else {
                    viewHolder.circularProgressBar.setVisibility(View.INVISIBLE);
                }
            } else {
                viewHolder.circularProgressBar.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Finds its views by the ids in the entity and starts the shimmer when created; it handles
     * clicks on both the thumbnail and the download button.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivThumb, ivDownload;
        CircularProgressBar circularProgressBar;
        View vBlur;
        ShimmerFrameLayout shimmerFrameLayout;

        public ViewHolder(View view) {
            super(view);

            ivThumb = view.findViewById(wallpaperEntity.iWallpaperThumb);
            ivDownload = view.findViewById(wallpaperEntity.iWallpaperDownload);
            circularProgressBar = view.findViewById(wallpaperEntity.iWallpaperDownloadProgress);
            vBlur = view.findViewById(wallpaperEntity.iWallpaperBlurView);

            shimmerFrameLayout = view.findViewById(wallpaperEntity.iShimmerViewLayout);
            shimmerFrameLayout.startShimmer();

            ivDownload.setOnClickListener(this);
            ivThumb.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Taps are ignored when the holder has no current adapter position.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (view.getId() == wallpaperEntity.iWallpaperThumb) {
                    itemControlListener.onItemClick(adapterPosition);
                } else if (view.getId() == wallpaperEntity.iWallpaperDownload) {

                    // When online, the button hides at once and the controller starts the
                    // download. When offline, it stays visible and a snackbar reports that no
                    // network is available.
                    if (mUtilities.isOnline()) {
                        ivDownload.setVisibility(View.INVISIBLE);
                        itemControlListener.onDownloadClicked(adapterPosition);
                    } else {
                        ivDownload.setVisibility(View.VISIBLE);
                        mUtilities.showSnackBar(AppConstants.NetworkNotAvailable);
                    }
                }
            }
        }
    }

}
