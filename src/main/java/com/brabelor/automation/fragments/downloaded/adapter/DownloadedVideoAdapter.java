/*
 * Binds downloaded videos to list rows, each showing a title and a thumbnail that Picasso loads,
 * and passes a row tap to the fragment controller with the row's position. Rows are inflated from,
 * and their widgets found by, the ids held in the downloaded entity. A null list shows no rows.
 */
package com.brabelor.automation.fragments.downloaded.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.fragments.downloaded.entity.DownloadedEntity;
import com.brabelor.automation.listeners.IFragmentController;

import java.util.ArrayList;

public class DownloadedVideoAdapter extends RecyclerView.Adapter<DownloadedVideoAdapter.ViewHolder> {

    private Context context;
    private ArrayList<VideoCls> downloadedVideo;
    private IFragmentController iFragmentController;
    private DownloadedEntity downloadedEntity;

    public DownloadedVideoAdapter(Context context, DownloadedEntity downloadedEntity, ArrayList<VideoCls> downloadedVideo, IFragmentController iFragmentController) {
        this.context = context;
        this.downloadedVideo = downloadedVideo;
        this.downloadedEntity = downloadedEntity;
        this.iFragmentController = iFragmentController;
    }

    @NonNull
    @Override
    public DownloadedVideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored; every row uses the same video item layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(downloadedEntity.iDownloadedItemLayoutVideo, parent, false);
        return new DownloadedVideoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadedVideoAdapter.ViewHolder holder, int position) {
        updateSongControls(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return downloadedVideo != null ? downloadedVideo.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a recycled holder is only reused for the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void updateSongControls(ViewHolder holder, int position) {
        VideoCls downloadedVideoClass = downloadedVideo.get(position);

        holder.tvTitle.setText(downloadedVideoClass.getStrTitle());

        // Thumbnails load only when there is a link; otherwise a load still pending for the
        // holder is cancelled and the earlier image cleared.
        if (downloadedVideoClass.getStrTlink() != null && !downloadedVideoClass.getStrTlink().equalsIgnoreCase("")) {
            // Picasso's into() replaces any earlier request aimed at the same ImageView, so a
            // rebound row shows only its latest thumbnail.
            Picasso.with(context).load(downloadedVideoClass.getStrTlink()).into(holder.ivThumb);
        } else {
            Picasso.with(context).cancelRequest(holder.ivThumb);
            holder.ivThumb.setImageDrawable(null);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivThumb;
        TextView tvTitle;
        TextView tvArtist;

        public ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(downloadedEntity.iDownloadedThumbVideo);
            tvTitle = itemView.findViewById(downloadedEntity.iDownloadedTitleVideo);
            tvArtist = itemView.findViewById(downloadedEntity.iDownloadedArtistVideo);
            // Only the whole row listens for clicks; the thumbnail and text views have no
            // listeners of their own.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps while the row has no adapter position, such as during removal, are dropped
            // rather than passed on as -1.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (view == itemView) {
                    iFragmentController.onItemClick(getAdapterPosition());
                }
            }
        }
    }
}
