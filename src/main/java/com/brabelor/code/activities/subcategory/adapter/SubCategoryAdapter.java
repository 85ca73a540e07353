/*
 * Binds each sub category to a grid cell: a thumbnail loaded by Picasso, with a shimmer until it
 * arrives, a title, and a badge for new items. The ViewHolder forwards taps to the hosting
 * SubCategoryActivity, so the context passed in must be that activity. The list is held by
 * reference, so the adapter reflects whatever the activity keeps in it.
 */
package com.brabelor.code.activities.subcategory.adapter;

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
import com.brabelor.code.activities.subcategory.activity.SubCategoryActivity;
import com.brabelor.mvp.constants.AppConstants;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {

    /**
     * Application context.
     */
    private Context mContext;
    /**
     * Array List of Category.
     */
    private ArrayList<CategoryModelClass> alCat;

    /**
     * Adapter Constructor.
     *
     * @param mContext      Application context.
     * @param alCategoryCls Array list of Categories.
     */
    public SubCategoryAdapter(Context mContext, final ArrayList<CategoryModelClass> alCategoryCls) {

        this.mContext = mContext;
        this.alCat = alCategoryCls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemCat = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, null);
        return new ViewHolder(itemCat);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        String strTLink = alCat.get(position).getStrTLink();
        // A null or empty link skips loading and shows the launcher icon with the title visible.
        if (strTLink != null && !strTLink.equalsIgnoreCase("")) {

            int iPlaceHolder = R.mipmap.ic_launcher;
            // Placeholder while loading: the launcher icon by default, ic_placeholder when
            // AppConstants.HOME_LIST is 1.
            if (AppConstants.HOME_LIST == 1) iPlaceHolder = R.drawable.ic_placeholder;

            Picasso.with(mContext).
                    load(strTLink).
                    placeholder(iPlaceHolder).
                    into(holder.ivThumb, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Once the image is in, the shimmer stops and is removed; the title is
                            // hidden only when AppConstants.CAT_NAME is 0.
                            holder.shimmerFrameLayout.stopShimmer();
                            holder.shimmerFrameLayout.setVisibility(View.GONE);
                            if (AppConstants.CAT_NAME == 0)
                                holder.tvTitle.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            // On a failed load the title is shown so the cell still has a label.
                            holder.tvTitle.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // A load still pending from the item this cell showed before must not land here.
            Picasso.with(mContext).cancelRequest(holder.ivThumb);
            holder.ivThumb.setVisibility(View.VISIBLE);
            holder.ivThumb.setImageResource(R.mipmap.ic_launcher);
            holder.tvTitle.setVisibility(View.VISIBLE);
        }

        holder.tvTitle.setText(alCat.get(position).getTitle());
        // Every branch sets the badge visibility, since recycled holders would otherwise keep the
        // badge of an earlier item; only the text true, in any case, shows it.
        if (alCat.get(position).getStrNew() != null) {
            if (alCat.get(position).getStrNew().equalsIgnoreCase("true")) {
                holder.ivNew.setVisibility(View.VISIBLE);
            } else {
                holder.ivNew.setVisibility(View.GONE);
            }
        } else {
            holder.ivNew.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items rather than failing.
        return alCat != null ? alCat.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * RecyclerView Item's widgets.
         */
        ImageView ivThumb;
        ImageView ivNew;
        TextView tvTitle;
        ShimmerFrameLayout shimmerFrameLayout;

        /**
         * ViewHolder Constructor.
         *
         * @param itemView View.
         */
        ViewHolder(View itemView) {
            super(itemView);

            this.ivThumb = itemView.findViewById(R.id.item_home_iv_thumb);
            this.ivNew = itemView.findViewById(R.id.item_home_iv_new);
            this.tvTitle = itemView.findViewById(R.id.item_home_tv_title);
            this.shimmerFrameLayout =
                    itemView.findViewById(R.id.shimmer_view_container);

            // Shimmer starts when the holder is made; the success callback in onBindViewHolder
            // stops it.
            shimmerFrameLayout.startShimmer();

            itemView.setOnClickListener(this);
        }

        /**
         * Casts the context to SubCategoryActivity; the position from getAdapterPosition indexes
         * the activity's list, which this adapter shares.
         */
        @Override
        public void onClick(View v) {
            ((SubCategoryActivity) mContext).onSubCategoryClicked(getAdapterPosition());
        }

    }
}
