package com.brabelor.automation.listeners;

import android.view.View;

/**
 * Interface to manage the listener of the favorite buttons.
 * 
 * 
 */
public interface IFragmentController {

	/**
	 * Listener for adding favourite song in the favorite list.
	 * 
	 * @param iPosition
	 *            : Position of the item.
	 */
	void onFavouriteClicked(int iPosition,View v);

	/**
	 * Listener for selected item on List view.
	 * 
	 * @param iPosition
	 *            : Position of the item.
	 */
	void onItemClick(int iPosition);

	/**
	 * Listener for Ringtone set.
	 * 
	 * @param iPosition
	 *            : Position of the item.
	 */
	void onRingtoneClicked(int iPosition,View v);

	/**
	 * Listener for callertune set.
	 * 
	 * @param iPosition
	 *            : Position of the item.
	 */
	void onCallertuneClicked(int iPosition);

	/**
	 * Listener for cancelling any download progress.
	 * 
	 * @param iPosition
	 *            : Position of the item.
	 */
	void onDownloadCancelClicked(int iPosition);

	/**
	 * Listener to start downloading content.
	 * 
	 * @param iPosition
	 *            : Position of the item.
	 */
	void onDownloadClicked(int iPosition);

}
