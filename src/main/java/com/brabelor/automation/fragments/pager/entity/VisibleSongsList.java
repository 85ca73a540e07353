/*
 * Bundles one visible song list with the layout manager, adapter and recycler view that display
 * it, so they can be passed around as one value. The constructor stores the four references as
 * given, and each getter returns the stored reference, so changes made through a returned list or
 * adapter are shared with every other holder of it. There are no setters, but the package-private
 * fields can still be reassigned by code in the same package.
 */
package com.brabelor.automation.fragments.pager.entity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.fragments.pager.adapter.SongsListPagerItemAdapter;

import java.util.ArrayList;

public class VisibleSongsList {
    ArrayList<AudioCls> visibleSongList;
    LinearLayoutManager visibleLayoutManager;
    SongsListPagerItemAdapter visibleListItemAdapter;

    RecyclerView recyclerView;

    /**
     * Any argument may be null; nothing is checked here, and the getters then return null.
     */
    public VisibleSongsList(ArrayList<AudioCls> visibleSongList, LinearLayoutManager visibleLayoutManager, SongsListPagerItemAdapter visibleListItemAdapter, RecyclerView recyclerView) {
        this.visibleSongList = visibleSongList;
        this.visibleLayoutManager = visibleLayoutManager;
        this.visibleListItemAdapter = visibleListItemAdapter;
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ArrayList<AudioCls> getVisibleSongList() {
        return visibleSongList;
    }

    public LinearLayoutManager getVisibleLayoutManager() {
        return visibleLayoutManager;
    }

    public SongsListPagerItemAdapter getVisibleListItemAdapter() {
        return visibleListItemAdapter;
    }
}
