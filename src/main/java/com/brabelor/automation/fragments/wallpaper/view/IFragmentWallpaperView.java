/*
 * Contract the wallpaper presenter drives: the view receives the wallpaper list to show. It also
 * exposes the grid's RecyclerView and its GridLayoutManager, and a hook to redraw one visible
 * holder at a given adapter position.
 */
package com.brabelor.automation.fragments.wallpaper.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.fragments.wallpaper.adapter.WallpaperAdapter;
import com.brabelor.mvp.view.BaseView;

import java.util.ArrayList;

public interface IFragmentWallpaperView extends BaseView {
    void setWallpaperList(ArrayList<WallpapersCls> arrWallpaperCls);

    RecyclerView getRecyclerView();
    GridLayoutManager getFragmentGridLayoutManager();
    void refreshVisibleItem(WallpaperAdapter.ViewHolder viewHolder, int position);
}
