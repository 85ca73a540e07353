package com.brabelor.automation.activities.photoactivity.photoview;

import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.mvp.view.BaseView;

import java.util.ArrayList;

/**
 * <h>PhotoView</h>
 * 
 * <p>
 * Create view related stuff for the PhotoActivity Using this Interface
 * </p>
 */
public interface PhotoView extends BaseView {
	
	/**
	 * <h1>setPhotoListAdapter</h1>
	 * 
	 * <p>
	 * Set Adapter to the ListView
	 * </p>
	 * 
	 * @param photoList
	 * 			  Wallpaper list
	 */
	void setPhotoListAdapter(ArrayList<WallpapersCls> photoList);
	
}
