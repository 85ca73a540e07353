/*
 * Binds a list of VideoCls items to RecyclerView rows that show a title, a thumbnail behind a
 * shimmer placeholder, and download, cancel and play controls. The row layout and view ids come
 * from VideoEntity. The download controls follow the status DownloadManager reports for each video
 * link and the progress stored in the activity's baseModel. Taps on download, on cancel or on the
 * row are passed to VideoController with the row's adapter position. The context must be a
 * BaseActivity, because the constructor casts it.
 */
package com.brabelor.automation.fragments.video.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.fragments.video.constants.IVideoConstants;
import com.brabelor.automation.fragments.video.entity.VideoEntity;
import com.brabelor.automation.fragments.video.interfaces.VideoController;
import com.brabelor.dm.DownloadManager;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private Context mContext;

    private ArrayList<VideoCls> alVideo;
    private VideoController videoController;
    private BaseActivity baseActivity;
    private VideoEntity mVideoEntity;
    private DownloadManager downloadManager;
    private static final String TAG = "VideoAdapter";

    public VideoAdapter(Context context, ArrayList<VideoCls> alVideosList, VideoEntity videoEntity, DownloadManager downloadManager, VideoController videoController) {
        this.baseActivity = (BaseActivity) context;

        this.alVideo = alVideosList;
        this.mContext = context;
        this.mVideoEntity = videoEntity;
        this.downloadManager = downloadManager;
        this.videoController = videoController;
    }

    @NonNull
    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mVideoEntity.iAdapterItemLayout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds the title, then the thumbnail, then the download controls, and finally the YouTube
     * check. The check must come last because it can hide the download button that downloadViews
     * just showed. A null or empty thumbnail link skips loading and leaves the shimmer running.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvTitle.setText(alVideo.get(position).getStrTitle());
        final String url = alVideo.get(position).getStrTlink();

        if (url != null && !url.isEmpty()) {
            Picasso.with(mContext).load(url).into(holder.ivPhoto, new Callback() {
                @Override
                public void onSuccess() {
                    // The shimmer is stopped and hidden only after the thumbnail loads; on error
                    // it keeps running.
                    holder.shimmerFrameLayout.stopShimmer();
                    holder.shimmerFrameLayout.setVisibility(View.GONE);
                    Log.d(TAG, "onSuccess: ");
                }

                @Override
                public void onError() {
                    Log.d(TAG, "onError: ");
                }
            });
        }
        downloadViews(holder, position);

        youtubeViews(holder, position);
    }

    private void youtubeViews(ViewHolder holder, int position) {
        // Rows whose getIsYoutube value differs from VIDEO_PLAYER never show the download button,
        // whatever their status.
        if (alVideo.get(position).getIsYoutube() != IVideoConstants.VIDEO_PLAYER) {
            holder.ivDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the four control views from the status of the video link (getStrVLink, not the
     * thumbnail link): COMPLETE shows only play, INCOMPLETE only download, and IN_QUEUE only
     * cancel. Any other status leaves the views as they were.
     */
    private void downloadViews(ViewHolder holder, int position) {
        final String strUrl = alVideo.get(position).getStrVLink();

        DownloadManager.Status status = downloadManager.getStatus(strUrl);
        if (status == DownloadManager.Status.COMPLETE) {
            holder.pvProgress.setVisibility(View.INVISIBLE);
            holder.ivDownloadCancel.setVisibility(View.INVISIBLE);
            holder.ivDownload.setVisibility(View.INVISIBLE);
            holder.ivPlay.setVisibility(View.VISIBLE);
        }
        if (status == DownloadManager.Status.INCOMPLETE) {
            holder.pvProgress.setVisibility(View.INVISIBLE);
            holder.ivDownloadCancel.setVisibility(View.INVISIBLE);
            holder.ivDownload.setVisibility(View.VISIBLE);
            holder.ivPlay.setVisibility(View.INVISIBLE);
        }
        if (status == DownloadManager.Status.IN_QUEUE) {

            holder.pvProgress.setVisibility(View.INVISIBLE);
            holder.ivDownloadCancel.setVisibility(View.VISIBLE);
            holder.ivDownload.setVisibility(View.INVISIBLE);
            holder.ivPlay.setVisibility(View.INVISIBLE);

        }
        if (status == DownloadManager.Status.IN_PROGRESS) {
            // While downloading, a stored progress of 0 to 99 shows the bar with cancel; for
            // example, 42 sets the bar to 42. Any other stored value shows only cancel, and with
            // no entry for the link all four views are hidden.
            if (baseActivity.baseModel.getProgressMapBase().containsKey(strUrl)) {
                int progress = baseActivity.baseModel.getProgressMapBase().get(strUrl);
                if (progress >= 0 && progress < 100) {
                    holder.pvProgress.setVisibility(View.VISIBLE);
                    holder.pvProgress.setProgress(progress);
                    holder.ivDownloadCancel.setVisibility(View.VISIBLE);
                    holder.ivPlay.setVisibility(View.INVISIBLE);
                    holder.ivDownload.setVisibility(View.INVISIBLE);
                } else {
                    holder.pvProgress.setVisibility(View.INVISIBLE);
                    holder.ivDownloadCancel.setVisibility(View.VISIBLE);
                    holder.ivPlay.setVisibility(View.INVISIBLE);
                    holder.ivDownload.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.pvProgress.setVisibility(View.INVISIBLE);
                holder.ivDownloadCancel.setVisibility(View.INVISIBLE);
                holder.ivPlay.setVisibility(View.INVISIBLE);
                holder.ivDownload.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position and
     * keeps the shimmer and visibility state set for that row; every position inflates its own
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (alVideo != null) ? alVideo.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivPhoto;
        ImageView ivDownload;
        ImageView ivDownloadCancel;
        TextView tvTitle;
        ProgressBar pvProgress;
        ImageView ivPlay;
        ShimmerFrameLayout shimmerFrameLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            // Every id comes from the VideoEntity, and the shimmer starts as soon as the holder is
            // created.
            ivPhoto = itemView.findViewById(mVideoEntity.iIVPhoto);
            ivDownload = itemView.findViewById(mVideoEntity.iIVDownload);
            ivDownloadCancel = itemView.findViewById(mVideoEntity.iIVDownloadCancel);
            ivPlay = itemView.findViewById(mVideoEntity.iIVPlayPause);
            tvTitle = itemView.findViewById(mVideoEntity.iTVTitle);
            pvProgress = itemView.findViewById(mVideoEntity.iPBDownload);
            shimmerFrameLayout = itemView.findViewById(mVideoEntity.iShimmerViewLayout);
            shimmerFrameLayout.startShimmer();
            ivDownload.setOnClickListener(this);
            ivDownloadCancel.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder has no current adapter position, for example while it
            // is being removed, so the click is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (v == ivDownload) {
                    videoController.onDownloadClicked(getAdapterPosition());
                } else if (v == ivDownloadCancel) {
                    videoController.onDownloadCancelClicked(getAdapterPosition());

                } else if (v == itemView) {
                    videoController.onItemClick(getAdapterPosition());
                }

            }
        }


    }
}
