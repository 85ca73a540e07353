/*
 * Declares string keys that name the app layouts and the category screen kinds, plus the menu
 * titles. Each layout key's value is the same as its constant name. The menu titles hold display
 * text instead.
 */
package com.brabelor.mvp.constants;

public interface IAutomationConstants {
	public static final String APP_SINGLE_LIST = "APP_SINGLE_LIST";
	public static final String APP_PAGER_LIST = "APP_PAGER_LIST";
	public static final String APP_CATEGORY = "APP_CATEGORY";
	public static final String APP_VIDEO_LIST = "APP_VIDEO_LIST";

	/**
	 * Caller-tune variants of the single and pager app layouts, followed by a category layout that
	 * has search.
	 */
	public static final String APP_SINGLE_LIST_CALLERTUNE = "APP_SINGLE_LIST_CALLERTUNE";
	public static final String APP_PAGER_LIST_CALLERTUNE = "APP_PAGER_LIST_CALLERTUNE";
	public static final String APP_CATEGORY_SEARCH = "APP_CATEGORY_SEARCH";

	public static final String CATEGORY_SINGLE_LIST = "CATEGORY_SINGLE_LIST";
	public static final String CATEGORY_PAGER_LIST = "CATEGORY_PAGER_LIST";
	public static final String CATEGORY_SUB_CATEGORY_LIST = "CATEGORY_SUB_CATEGORY_LIST";
	public static final String CATEGORY_VIDEO_LIST = "CATEGORY_VIDEO_LIST";
	public static final String CATEGORY_FAVOURITE_LIST = "CATEGORY_FAVOURITE_LIST";
	public static final String CATEGORY_WALLPAPER_LIST = "CATEGORY_WALLPAPER_LIST";
	public static final String CATEGORY_LYRICS_LIST = "CATEGORY_LYRICS_LIST";

	public static final String CATEGORY_SINGLE_LIST_CALLERTUNE = "CATEGORY_SINGLE_LIST_CALLERTUNE";
	public static final String CATEGORY_PAGER_LIST_CALLERTUNE = "CATEGORY_PAGER_LIST_CALLERTUNE";

	/**
	 * Menu titles, with the same values as the matching titles in IAutomationConstantsBack.
	 * Because the two sets are separate constants, changing one set leaves the other unchanged.
	 */
	public static final String HOME = "Home";
	public static final String FAVOURITES = "Favourites";
	public static final String VIDEOS = "Videos";
	public static final String DOWNLOADS = "Downloaded";
	public static final String SETTINGS = "Settings";
	public static final String ABOUT_US = "About Us";
	public static final String SHARE_APP = "Share App";
	public static final String WALLPAPERS = "Wallpapers";
	public static final String ADS_FREE = "Ads Free";

}
