/*
 * Splits one song list into ViewPager pages of up to 50 songs. Each page is a vertical
 * RecyclerView with its own SongsListPagerItemAdapter over that page's slice. The constructor
 * arguments pass unchanged to every page adapter, and row clicks go to the shared
 * IPagerItemController. Built RecyclerViews are kept by page index, so callers can reach a page's
 * list through getRecyclerView once the pager has made that page.
 */
package com.brabelor.automation.fragments.pager.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.fragments.pager.entity.SongsListPagerEntity;
import com.brabelor.automation.listeners.IPagerItemController;
import com.brabelor.dm.DownloadManager;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class SongListPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<AudioCls> songsListPager;

    private ArrayList<RecyclerView> recyclerViewsList;

    private IPagerItemController iPagerItemController;
    /**
     * Songs per page. getCount and getItemAudioList both use it, so the page count and the slices
     * agree.
     */
    private int songListSize = 50;
    private SongsListPagerEntity songsListPagerEntity;
    private BaseUtilities baseUtilities;
    private boolean isShowCallerTune;
    private DownloadManager downloadManager;

    public SongListPagerAdapter(Context context, ArrayList<AudioCls> songsListPager, SongsListPagerEntity songsListPagerEntity,
                                BaseUtilities baseUtilities, boolean isShowCallerTune, DownloadManager downloadManager, IPagerItemController iPagerItemController) {
        this.context = context;
        this.songsListPagerEntity = songsListPagerEntity;
        this.songsListPager = songsListPager;
        this.iPagerItemController = iPagerItemController;
        this.baseUtilities = baseUtilities;
        this.isShowCallerTune = isShowCallerTune;
        recyclerViewsList = new ArrayList<>();
        this.downloadManager = downloadManager;
    }


    @Override
    public int getCount() {
        // Ceiling division: 120 songs gives 120 % 50 = 20, so 2 + 1 = 3 pages; 100 songs gives
        // exactly 2; an empty list gives 0 pages.
        return songsListPager.size() % songListSize == 0 ? songsListPager.size() / songListSize : songsListPager.size() / songListSize + 1;

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }



    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View itemView;
        RecyclerView recyclerView;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        // Layout and view ids come from the entity, so the same adapter can serve different page
        // layouts.
        itemView = inflater.inflate(songsListPagerEntity.iSongsListPagerItemLayout, null);
        recyclerView = itemView.findViewById(songsListPagerEntity.iSongsListPagerRecyclerView);
        // Each call builds a new item adapter, so a page that is destroyed and made again gets a
        // fresh adapter over the same slice.
        SongsListPagerItemAdapter songsListPagerItemAdapter = new SongsListPagerItemAdapter(context, songsListPagerEntity,
                getItemAudioList(position), downloadManager, baseUtilities, isShowCallerTune, iPagerItemController);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(songsListPagerItemAdapter);
        // The page view itself is the key object returned below, which is why isViewFromObject
        // compares by identity.
        container.addView(itemView, 0);

        try {
            // Each page's slot is set, not inserted, so a page made again replaces its own entry;
            // slots of pages not yet made hold null.
            while (recyclerViewsList.size() <= position) {
                recyclerViewsList.add(null);
            }
            recyclerViewsList.set(position, recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }



    private ArrayList<AudioCls> getItemAudioList(int position) {
        // A page's slice is [position * 50, min(position * 50 + 50, size)); with 120 songs, page 2
        // takes indices 100 to 119, which is 20 songs.
        int startIndex = position * songListSize;
        ArrayList<AudioCls> itemList = new ArrayList<>();
        for (int i = startIndex; i < (startIndex + songListSize) && i < songsListPager.size(); i++) {
            itemList.add(songsListPager.get(i));
        }
        return itemList;
    }

    /**
     * Returns null while no page has been built or when the page has not been made yet; past the
     * last page made, an index throws IndexOutOfBoundsException.
     */
    public RecyclerView getRecyclerView(int position) {
        if (recyclerViewsList.size() > 0) {
            return recyclerViewsList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; the RecyclerView stays in its slot until the page is made again.
        container.removeView((View) object);
    }
}
