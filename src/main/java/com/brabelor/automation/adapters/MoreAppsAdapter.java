/*
 * Fills a RecyclerView with thumbnails of other apps, taking the row layout, image view id and
 * fallback icon from a BaseEntity. Each row loads its thumbnail link with Picasso, showing the
 * entity's app icon while loading, on error, or when no link exists. Tapping a row passes that
 * item's app link to the hosting BaseActivity.
 */
package com.brabelor.automation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.activities.base.entity.BaseEntity;
import com.brabelor.automation.entities.network.MoreAppsCls;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {

	ArrayList<MoreAppsCls> alMoreApps;
	Context mContext;
	private final BaseEntity mBaseEnt;

	public MoreAppsAdapter(Context context, ArrayList<MoreAppsCls> alMoreApps, BaseEntity baseEntity) {
		this.mContext = context;
		this.alMoreApps = alMoreApps;
		this.mBaseEnt = baseEntity;
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows, so onBindViewHolder is never asked to read from it.
		return (alMoreApps != null) ? alMoreApps.size() : 0;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// A null or empty thumbnail link falls back to loading the app icon resource itself.
		if (alMoreApps.get(position).getStrTLink() != null && !alMoreApps.get(position).getStrTLink().equalsIgnoreCase("")) {
			Picasso.with(mContext).load(alMoreApps.get(position).getStrTLink()).error(mBaseEnt.iAppIcon).placeholder(mBaseEnt.iAppIcon).into(holder.ivThumb);
		} else {
			Picasso.with(mContext).load(mBaseEnt.iAppIcon).error(mBaseEnt.iAppIcon).placeholder(mBaseEnt.iAppIcon).into(holder.ivThumb);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View v = LayoutInflater.from(parent.getContext()).inflate(mBaseEnt.iMoreAppsListLayout, parent, false);
		return new ViewHolder(v);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView ivThumb;

		public ViewHolder(View v) {
			super(v);
			ivThumb = v.findViewById(mBaseEnt.iThumbMoreApp);
			v.setOnClickListener(this);
		}

		/**
		 * Casts the context to BaseActivity, so the adapter must be built with a BaseActivity
		 * rather than another Context.
		 */
		@Override
		public void onClick(View v) {
			((BaseActivity) mContext).moreAppsItemClicked(alMoreApps.get(getAdapterPosition()).getStrAppLink());
		}

	}
}
