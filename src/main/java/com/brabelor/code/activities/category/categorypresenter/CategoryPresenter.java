/*
 * Backs a category screen: it loads the category list from the shared DataContainer singleton,
 * hands it to the view, and turns a tapped row into either a direct screen launch or a full list
 * of HomeItemCls entries. That list is stored back in DataContainer before the view is told to
 * launch the base activity. getCategoryArray must run before onCategorySelected, since the
 * category list starts empty and positions index into it. Audio, video and wallpaper items are
 * filtered by matching their category string against a category title.
 */
package com.brabelor.code.activities.category.categorypresenter;

import com.brabelor.automation.basecontainer.DataContainer;
import com.brabelor.automation.entities.network.AudioCls;
import com.brabelor.automation.entities.network.CategoryModelClass;
import com.brabelor.automation.entities.network.HomeItemCls;
import com.brabelor.automation.entities.network.VideoCls;
import com.brabelor.automation.entities.network.WallpapersCls;
import com.brabelor.automation.fragments.aboutus.fragment.FragmentAboutUs;
import com.brabelor.automation.fragments.downloaded.fragment.FragmentDownloaded;
import com.brabelor.automation.fragments.favourite.fragment.FragmentFavourite;
import com.brabelor.automation.fragments.pager.fragment.SongListPagerFragment;
import com.brabelor.automation.fragments.singlelist.fragment.FragmentSongsList;
import com.brabelor.automation.fragments.video.fragment.FragmentVideoList;
import com.brabelor.automation.fragments.wallpaper.fragment.FragmentWallpaper;
import com.brabelor.automation.utils.LanguageUtil;
import com.brabelor.code.activities.category.activity.CategoryActivity;
import com.brabelor.code.activities.category.categoryview.CategoryView;
import com.brabelor.code.mvp.utilities.MVPUtils;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.InAppMain;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class CategoryPresenter {
	/**
	 * Empty until getCategoryArray fills it; positions passed to onCategorySelected are indexes
	 * into this list, so they must follow the adapter's order.
	 */
	private ArrayList<CategoryModelClass> alCategories = new ArrayList<>();
	private CategoryView categoryView;
	private BaseUtilities baseUtilities;
	private DataContainer dataContainer;
	private MVPUtils mvpUtils;

	/**
	 * The view must already be able to supply its context here, as both utility objects are built
	 * from it at once.
	 */
	public CategoryPresenter(CategoryView view) {
		this.categoryView = view;
		baseUtilities = new BaseUtilities(view.getAppContext());
		dataContainer = DataContainer.getInstance();
		mvpUtils = new MVPUtils(view.getAppContext());
	}

	/**
	 * Only the values 0 and 1 are handled; any other HOME_TITLE leaves the title as it is.
	 */
	public void viewHomeTitle() {
		if (AppConstants.HOME_TITLE == 0) {
			categoryView.hideHomeTitle();

		} else if (AppConstants.HOME_TITLE == 1) {
			categoryView.showHomeTitle();

		}
	}

	/**
	 * The singleton is fetched again so this reads whatever list the container holds now, not only
	 * what it held at construction.
	 */
	public void getCategoryArray() {
		dataContainer = DataContainer.getInstance();
		// Getting array category from Data Container
		alCategories = dataContainer.getAlCategories();
		if (alCategories.size() > 0) {
			categoryView.setAdapter(alCategories);
		} else {
			baseUtilities.showSnackBar("Oops!! Something went wrong..");
			categoryView.finishActivity();
		}
	}

	/**
	 * Types are compared ignoring case; any type other than the two direct launches, including
	 * unknown ones, goes on to build the item list.
	 */
	public void onCategorySelected(int position) {
		if (alCategories.get(position).getiType()
				.equalsIgnoreCase("CATEGORY_SUB_CATEGORY_LIST")) {
			categoryView.launchSubCategoryScreen(position);
		} else if (alCategories.get(position).getiType()
				.equalsIgnoreCase("CATEGORY_LYRICS_LIST")) {
			categoryView.launchLyricsScreen(position);
		} else {
			addBaseItemData(alCategories.get(position).getTitle(),
					alCategories.get(position).getiType(), position);

		}

	}

	/**
	 * Builds the ordered list: Home, the chosen category, every other category except those of
	 * sub-category or lyrics type, then Favourites if needed, Downloaded, optional Ads Free,
	 * optional language, Settings, Share App and About Us. Example: categories [A single list, B
	 * sub-category, C wallpaper] with C chosen give Home, C, A, Favourites, Downloaded, and then
	 * the fixed tail.
	 */
	private void addBaseItemData(String strTitle, String strType, int position) {
		// Set when any category already opens the favourites fragment, so the default Favourites
		// entry is not added twice.
		boolean isFavPresent = false;
		ArrayList<HomeItemCls> alHomeItems = new ArrayList<>();
		// The context is cast to CategoryActivity, so getAppContext must return that activity or
		// the cast throws.
		InAppMain inappMain = new InAppMain(
				(CategoryActivity) categoryView.getAppContext());
		// When the container is null, nothing is built and no screen is launched.
		if (dataContainer != null) {
			HomeItemCls homeObj = new HomeItemCls();
			homeObj.setStrTitleText("Home");
			alHomeItems.add(homeObj);
			homeObj = new HomeItemCls();
			homeObj.setStrTitleText(strTitle);
			// A type matching none of these branches still yields an entry carrying only its
			// title, added below.
			if (strType.equalsIgnoreCase("CATEGORY_SINGLE_LIST")) {
				homeObj.setItemFragment(FragmentSongsList.class);
				homeObj.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
						strTitle));
				// Tab settings are copied only for the chosen category; entries built in the loop
				// below get none.
				homeObj.setiHasTabs(alCategories.get(position).getiTab());
				homeObj.setStrTabs(alCategories.get(position).getStrTabNames());
			} else if (strType
					.equalsIgnoreCase("CATEGORY_PAGER_LIST")) {
				homeObj.setItemFragment(SongListPagerFragment.class);
				homeObj.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
						strTitle));
				homeObj.setiHasTabs(alCategories.get(position).getiTab());
				homeObj.setStrTabs(alCategories.get(position).getStrTabNames());

			} else if (strType
					.equalsIgnoreCase("CATEGORY_VIDEO_LIST")) {
				homeObj.setItemFragment(FragmentVideoList.class);
				homeObj.setAlVideo(getVideoList(dataContainer.getAlVideoLib(),
						strTitle));
				homeObj.setiHasTabs(alCategories.get(position).getiTab());
				homeObj.setStrTabs(alCategories.get(position).getStrTabNames());
			} else if (strType
					.equalsIgnoreCase("CATEGORY_PAGER_LIST_CALLERTUNE")) {
				homeObj.setItemFragment(SongListPagerFragment.class);
				homeObj.setCallerTune(true);
				homeObj.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
						strTitle));
				homeObj.setiHasTabs(alCategories.get(position).getiTab());
				homeObj.setStrTabs(alCategories.get(position).getStrTabNames());

			} else if (strType
					.equalsIgnoreCase("CATEGORY_WALLPAPER_LIST")) {
				homeObj.setItemFragment(FragmentWallpaper.class);
				homeObj.setAlWallpaper(getWallpaperList(
						dataContainer.getAlWallpaperLib(), strTitle));
			} else if (strType
					.equalsIgnoreCase("CATEGORY_FAVOURITE_LIST")) {
				homeObj.setItemFragment(FragmentFavourite.class);
				isFavPresent = true;
			} else if (strType
					.equalsIgnoreCase("CATEGORY_SINGLE_LIST_CALLERTUNE")) {
				homeObj.setItemFragment(FragmentSongsList.class);
				homeObj.setCallerTune(true);
				homeObj.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
						strTitle));
				homeObj.setiHasTabs(alCategories.get(position).getiTab());
				homeObj.setStrTabs(alCategories.get(position).getStrTabNames());
			}
			// The chosen category always sits at index 1, right after Home.
			alHomeItems.add(homeObj);

			for (int j = 0; j < alCategories.size(); j++) {

				// Matching is by title, so any other category whose title equals the chosen one,
				// ignoring case, is skipped as well.
				if (alCategories.get(j).getTitle().equalsIgnoreCase(strTitle)
						|| alCategories
								.get(j)
								.getiType()
								.equalsIgnoreCase(
										"CATEGORY_SUB_CATEGORY_LIST")
						|| alCategories
								.get(j)
								.getiType()
								.equalsIgnoreCase(
										"CATEGORY_LYRICS_LIST")) {
					continue;
				} else {
					homeObj = new HomeItemCls();
					homeObj.setStrTitleText(alCategories.get(j).getTitle());

					if (alCategories.get(j).getiType()
							.equalsIgnoreCase("CATEGORY_SINGLE_LIST")) {

						homeObj.setItemFragment(FragmentSongsList.class);
						homeObj.setAlAudio(getAudioList(
								dataContainer.getAlAudioLib(), alCategories
										.get(j).getTitle()));
					} else if (alCategories
							.get(j)
							.getiType()
							.equalsIgnoreCase("CATEGORY_PAGER_LIST")) {
						homeObj.setItemFragment(SongListPagerFragment.class);
						homeObj.setAlAudio(getAudioList(
								dataContainer.getAlAudioLib(), alCategories
										.get(j).getTitle()));
					} else if (alCategories
							.get(j)
							.getiType()
							.equalsIgnoreCase("CATEGORY_VIDEO_LIST")) {
						homeObj.setItemFragment(FragmentVideoList.class);
						homeObj.setAlVideo(getVideoList(
								dataContainer.getAlVideoLib(), alCategories
										.get(j).getTitle()));
					} else if (alCategories
							.get(j)
							.getiType()
							.equalsIgnoreCase(
									"CATEGORY_PAGER_LIST_CALLERTUNE")) {
						homeObj.setItemFragment(SongListPagerFragment.class);
						homeObj.setCallerTune(true);
						homeObj.setAlAudio(getAudioList(
								dataContainer.getAlAudioLib(), alCategories
										.get(j).getTitle()));

					} else if (alCategories
							.get(j)
							.getiType()
							.equalsIgnoreCase(
									"CATEGORY_WALLPAPER_LIST")) {
						homeObj.setItemFragment(FragmentWallpaper.class);
						homeObj.setAlWallpaper(getWallpaperList(
								dataContainer.getAlWallpaperLib(),
								alCategories.get(j).getTitle()));
					} else if (alCategories
							.get(j)
							.getiType()
							.equalsIgnoreCase(
									"CATEGORY_FAVOURITE_LIST")) {
						homeObj.setItemFragment(FragmentFavourite.class);
						isFavPresent = true;
					} else if (alCategories
							.get(j)
							.getiType()
							.equalsIgnoreCase(
									"CATEGORY_SINGLE_LIST_CALLERTUNE")) {
						homeObj.setCallerTune(true);
						homeObj.setItemFragment(FragmentSongsList.class);
						homeObj.setAlAudio(getAudioList(
								dataContainer.getAlAudioLib(), alCategories
										.get(j).getTitle()));
					}
					alHomeItems.add(homeObj);
				}
			}

			// Guarantees a Favourites entry even when no category supplies one.
			if (!isFavPresent) {
				homeObj = new HomeItemCls();
				homeObj.setStrTitleText("Favourites");
				homeObj.setItemFragment(FragmentFavourite.class);
				alHomeItems.add(homeObj);
			}

			homeObj = new HomeItemCls();
			homeObj.setStrTitleText("Downloaded");
			homeObj.setItemFragment(FragmentDownloaded.class);
			// Downloaded gets the whole audio and video libraries, unfiltered, so it can match
			// against every item.
			homeObj.setAlAudio(dataContainer.getAlAudioLib());
			homeObj.setAlVideo(dataContainer.getAlVideoLib());
			alHomeItems.add(homeObj);

			// Ads Free appears only when in-app purchase is enabled and the product has not been
			// bought yet.
			if (IAPDetails.bIAP
					&& !inappMain
							.checkIAPDone(IAPDetails.strProductCode)) {
				homeObj = new HomeItemCls();
				homeObj.setStrTitleText("Ads Free");
				homeObj.setbInAppRequired(true);
				alHomeItems.add(homeObj);
			}

			if (AppConstants.isMultipleAppLang) {
				LanguageUtil langUtil = LanguageUtil.getInstance();
				langUtil.initLanguageUtil(categoryView.getAppContext());
				homeObj = new HomeItemCls();
				// No language chosen yet (-1) shows the first one.
				String strLangTitle = dataContainer.getAlAppLanguages()
						.get(Math.max(langUtil.getLanguageSavedIndex(), 0)).getLangTitle();
				homeObj.setStrTitleText(strLangTitle);
				homeObj.setLanguageRequired(true);
				alHomeItems.add(homeObj);
			}

			homeObj = new HomeItemCls();
			homeObj.setStrTitleText("Settings");
			homeObj.setSettingRequired(true);
			alHomeItems.add(homeObj);

			homeObj = new HomeItemCls();
			homeObj.setStrTitleText("Share App");
			homeObj.setShareAppRequired(true);
			alHomeItems.add(homeObj);

			homeObj = new HomeItemCls();
			homeObj.setStrTitleText("About Us");
			homeObj.setItemFragment(FragmentAboutUs.class);
			alHomeItems.add(homeObj);

			// Stored before the launch so the launched screen can read the list from the
			// container; position tells it which entry was chosen.
			dataContainer.setAlHomeItems(alHomeItems);
			categoryView.launchBaseActivity(position);
		}
	}

	/**
	 * "All Songs" (any case) returns every item; any other title keeps items whose category equals
	 * it ignoring case. Example: title "rock" over items with categories [Rock, Pop, ROCK] keeps
	 * the first and third. A new list is always returned, empty when nothing matches.
	 */
	private ArrayList<AudioCls> getAudioList(ArrayList<AudioCls> oldlist,
			String strTitle) {
		ArrayList<AudioCls> newList = new ArrayList<>();
		if (!strTitle.equalsIgnoreCase("All Songs")) {
			for (int i = 0; i < oldlist.size(); i++) {
				AudioCls audio = oldlist.get(i);
				if (audio.getStrCategory().equalsIgnoreCase(strTitle)) {
					newList.add(audio);
				}
			}
		} else {
			newList.addAll(oldlist);
		}
		return newList;
	}

	/**
	 * Same rule as getAudioList, with "All Videos" as the title that keeps everything.
	 */
	private ArrayList<VideoCls> getVideoList(ArrayList<VideoCls> oldList,
			String strTitle) {
		ArrayList<VideoCls> newList = new ArrayList<>();
		if (!strTitle.equalsIgnoreCase("All Videos")) {
			for (int i = 0; i < oldList.size(); i++) {
				VideoCls video = oldList.get(i);
				if (video.getStrCategory().equalsIgnoreCase(strTitle)) {
					newList.add(video);
				}
			}
		} else {
			newList.addAll(oldList);
		}
		return newList;
	}

	/**
	 * Same rule again, with "All Wallpapers" as the title that keeps everything.
	 */
	private ArrayList<WallpapersCls> getWallpaperList(
			ArrayList<WallpapersCls> oldList, String strTitle) {
		ArrayList<WallpapersCls> newList = new ArrayList<>();
		if (!strTitle.equalsIgnoreCase("All Wallpapers")) {
			for (int i = 0; i < oldList.size(); i++) {
				WallpapersCls wallpapers = oldList.get(i);
				if (wallpapers.getStrCategory().equalsIgnoreCase(strTitle)) {
					newList.add(wallpapers);
				}
			}
		} else {
			newList.addAll(oldList);
		}
		return newList;
	}

	/**
	 * The exit dialog is left entirely to MVPUtils.
	 */
	public void showExitDialog() {
		mvpUtils.showExitDialog();
	}
}
