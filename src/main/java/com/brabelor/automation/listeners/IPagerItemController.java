/*
 * Callbacks a pager page adapter raises when the user acts on one song item in it. Each passes the
 * item position, the song list behind that page and the adapter itself, so the handler can find
 * the song and update the page that reported it.
 */
package com.brabelor.automation.listeners;

import android.view.View;

import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.fragments.pager.adapter.SongsListPagerItemAdapter;

import java.util.ArrayList;

public interface IPagerItemController {

  /**
   * Interface for listener on VIewPager
   * 
   */
  public void onPagerItemClicked(int positionPager,
      ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter parent);

  /**
   * Ringtone and favourite callbacks also carry the tapped View.
   */
  public void onPagerItemRingtoneClicked(int positionPager,
      ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter songsListPagerItemAdapter, View v);

  public void onItemFavouriteClicked(int positionPager,
      ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter parent,View v);

  public void onPagerItemCallertuneClicked(int positionPager,
      ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter parent);

  public void onPagerItemDownloadClicked(int positionPager,
      ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter parent);

  public void onPagerItemDownloadCancelClicked(int positionPager,
      ArrayList<AudioCls> mContentList, SongsListPagerItemAdapter parent);


}
