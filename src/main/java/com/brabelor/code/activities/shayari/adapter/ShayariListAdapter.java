/*
 * Adapts the presenter's shayari list to RecyclerView rows. The row count and row content come
 * from ShayariPresenter, each ViewHolder acts as the item view the presenter fills, and row taps
 * go to IShayariView with the adapter position.
 */
package com.brabelor.code.activities.shayari.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.R;
import com.brabelor.code.activities.shayari.shayaripresenter.ShayariPresenter;
import com.brabelor.code.activities.shayari.shayariview.IShayariItemView;
import com.brabelor.code.activities.shayari.shayariview.IShayariView;

/**
 * Shayari Adapter
 */

public class ShayariListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private IShayariView mShayariView;
    private ShayariPresenter mShayariPresenter;

    public ShayariListAdapter(IShayariView shayariView, ShayariPresenter shayariPresenter) {
        this.mShayariView = shayariView;
        this.mShayariPresenter = shayariPresenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params from text_item are not applied
        // against the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The presenter fills the row through the holder's IShayariItemView methods.
        this.mShayariPresenter.onBindShayariRowViewAtPosition(position, (ViewHolder) holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are never reused across positions;
        // onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public int getItemCount() {
        // Zero rows while the presenter has no list.
        return mShayariPresenter.getListOfShayari() != null ? mShayariPresenter.getListOfShayari().size() : 0;
    }

    /**
     * ViewHolder class
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, IShayariItemView {

        private TextView tvTitle;
        private TextView tvArtist;

        ViewHolder(View viewItem) {
            super(viewItem);
            tvTitle = viewItem.findViewById(R.id.text_tv_name);
            tvArtist = viewItem.findViewById(R.id.text_artist_name);
            viewItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position refers to the presenter's list, which the view indexes into.
            mShayariView.onShayariItemClick(v, getAdapterPosition());
        }

        @Override
        public void setShayariTitle(String strTitle) {
            this.tvTitle.setText(strTitle);
        }

        @Override
        public void setShayariArtist(String strArtist) {
            // A null or empty artist hides the artist text; nothing here makes it visible again.
            if ((strArtist == null) || (strArtist.equalsIgnoreCase(""))) {
                tvArtist.setVisibility(View.GONE);
            } else {
                this.tvArtist.setText(strArtist);
            }
        }
    }

}
