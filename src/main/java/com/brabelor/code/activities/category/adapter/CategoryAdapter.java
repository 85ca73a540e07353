/*
 * Binds CategoryModelClass items to item_home cards that show a Picasso-loaded thumbnail, the
 * title and a "new" badge. The shimmer starts when a holder is created and stops only after its
 * image loads successfully. Whether the title is shown depends on the image result and
 * AppConstants.CAT_NAME. Clicks cast the context to CategoryActivity and pass the adapter
 * position, so the adapter must be created with that activity as its context.
 */
package com.brabelor.code.activities.category.adapter;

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
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.mvp.constants.AppConstants;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<CategoryModelClass> alCat;

    public CategoryAdapter(Context mContext, ArrayList<CategoryModelClass> alCat) {
        this.mContext = mContext;
        this.alCat = alCat;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_* attributes of the item's root view are
        // not applied.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_home, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final String strTLink = alCat.get(position).getStrTLink();

        // A null or empty link shows the launcher icon and the title, and the shimmer keeps
        // running for that card.
        if (strTLink != null && (!strTLink.equalsIgnoreCase(""))) {

            // A HOME_LIST of 1 uses ic_placeholder; any other value uses the launcher icon while
            // loading.
            final int iPlaceholder = (AppConstants.HOME_LIST == 1) ?
                    R.drawable.ic_placeholder :
                    R.mipmap.ic_launcher;

            //load image from thumb link
            Picasso.with(mContext)
                    .load(strTLink)
                    .placeholder(iPlaceholder)
                    .into(holder.ivThumb, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.shimmerFrameLayout.stopShimmer();
                            holder.shimmerFrameLayout.setVisibility(View.GONE);
                            // When CAT_NAME is 0, the title is hidden once the image is showing;
                            // any other value leaves its visibility unchanged.
                            if (AppConstants.CAT_NAME == 0) {
                                holder.tvTitle.setVisibility(View.GONE);
                            }


                        }

                        @Override
                        public void onError() {

                            // On a failed load the title is forced visible so the card is still
                            // identifiable; the shimmer is left running.
                            holder.tvTitle.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            holder.ivThumb.setVisibility(View.VISIBLE);
            holder.ivThumb.setImageResource(R.mipmap.ic_launcher);
            holder.tvTitle.setVisibility(View.VISIBLE);
        }

        //set the category name
        holder.tvTitle.setText(alCat.get(position).getTitle());

        // The badge appears only when strNew equals "true" in any case, such as "TRUE"; null or
        // any other text hides it.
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
        // A null list reports zero rows.
        return (alCat != null) ? alCat.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only ever
        // recycled back into the same position.
        return position;
    }

    /*
     * @desc : Inner class for CategoryAdapter
     *
     * */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivThumb, ivNew;
        TextView tvTitle;
        ShimmerFrameLayout shimmerFrameLayout;

        ViewHolder(View view) {
            super(view);
            ivThumb = view.findViewById(R.id.item_home_iv_thumb);
            ivNew = view.findViewById(R.id.item_home_iv_new);
            tvTitle = view.findViewById(R.id.item_home_tv_title);
            shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);

            // Started once per holder; only a successful image load stops it.
            shimmerFrameLayout.startShimmer();
            view.setOnClickListener(this);

        }

        /**
         * The cast requires mContext to be a CategoryActivity, otherwise the click throws
         * ClassCastException.
         */
        @Override
        public void onClick(View view) {
            ((CategoryActivity) mContext).onCategoryClicked(getAdapterPosition());
        }

    }
}
