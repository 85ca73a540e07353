/*
 * Fills each grid cell with one category: a Picasso-loaded thumbnail under a shimmer while
 * loading, the title as text, and a new badge. Rows are read from the list passed in, which
 * CategorySearchActivity also refills. A tap on a cell reports its adapter position back to that
 * activity through onCategoryClicked. The Context passed in must therefore be a
 * CategorySearchActivity, since the click handler casts it.
 */
package com.brabelor.code.activities.categorysearch.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.code.activities.categorysearch.activity.CategorySearchActivity;
import com.brabelor.mvp.constants.AppConstants;

import java.util.ArrayList;

public class CategorySearchAdapter extends RecyclerView.Adapter<CategorySearchAdapter.ViewHolder> {
    private ArrayList<CategoryModelClass> alCat;
    private Context mContext;

    public CategorySearchAdapter(Context mContext, ArrayList<CategoryModelClass> alCat) {
        this.mContext = mContext;
        this.alCat = alCat;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // The launcher icon is the default placeholder; a single-column layout, where HOME_LIST is
        // 1, uses ic_placeholder instead.
        int iPlaceHolder = R.mipmap.ic_launcher;

        String strLink = alCat.get(position).getStrTLink();

        // Only a non-null, non-empty link is loaded; a null or empty link shows the title alone.
        if (strLink != null && !strLink.equalsIgnoreCase("")) {

            if (AppConstants.HOME_LIST == 1) {
                iPlaceHolder = R.drawable.ic_placeholder;
            }

            Picasso.with(mContext).load(strLink).placeholder(iPlaceHolder).into(holder.ivThumb, new Callback() {
                @Override
                public void onSuccess() {
                    // On success the shimmer is stopped and hidden. The title is hidden only when
                    // AppConstants.CAT_NAME is 0; with any other value it stays visible.
                    holder.shimmerFrameLayout.stopShimmer();
                    holder.shimmerFrameLayout.setVisibility(View.GONE);

                    if (AppConstants.CAT_NAME == 0)
                        holder.tvTitle.setVisibility(View.GONE);

                    holder.ivThumb.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {

                    // On error the title is shown as a fallback, and the shimmer is left running.
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // A load still pending from the row this holder showed before must not land here.
            Picasso.with(mContext).cancelRequest(holder.ivThumb);
            holder.ivThumb.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);

        }


        // The title text is set for every row, whether or not it is visible.
        holder.tvTitle.setText(alCat.get(position).getTitle());

        // The badge shows only when getStrNew equals "true" ignoring case, such as "TRUE"; null or
        // any other text hides it, which also resets a recycled holder.
        if (alCat.get(position).getStrNew() != null) {

            if (alCat.get(position).getStrNew().equalsIgnoreCase("true"))
                holder.ivNew.setVisibility(View.VISIBLE);
            else
                holder.ivNew.setVisibility(View.GONE);

        } else {
            holder.ivNew.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return alCat != null ? alCat.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivThumb, ivNew;
        TextView tvTitle;
        ShimmerFrameLayout shimmerFrameLayout;

        /**
         * The shimmer is started once, when the holder is created, not on each bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.item_home_iv_thumb);
            ivNew = itemView.findViewById(R.id.item_home_iv_new);
            tvTitle = itemView.findViewById(R.id.item_home_tv_title);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmer_view_container);
            shimmerFrameLayout.startShimmer();
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ((CategorySearchActivity) mContext).onCategoryClicked(getAdapterPosition());
        }
    }
}
