/*
 * Presenter behind the category search screen: it reads the category list from the shared
 * DataContainer singleton and gives the view either the whole list or the titles that match a
 * query. When a category is picked, it either asks the view to open a sub-category or lyrics
 * screen, or builds the full menu list for the base screen. That menu holds "Home", then the
 * picked category, then every other listable category, then fixed entries. The menu is stored back
 * in the container before the view is told to launch. getAllSearchCategoryList must run first,
 * because search, selection and position lookup all read the list it loads.
 */
package com.brabelor.code.activities.categorysearch.categorysearchpresenter;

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
import com.brabelor.code.activities.categorysearch.activity.CategorySearchActivity;
import com.brabelor.code.activities.categorysearch.categorysearchview.ICategorySearchView;
import com.brabelor.code.mvp.utilities.MVPUtils;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.InAppMain;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class CategorySearchPresenter {

    /**
     * The view supplies the context for the helpers built here; addBaseItemData casts that context
     * to CategorySearchActivity, so the view must return that activity or the cast throws.
     */
    private ICategorySearchView categorySearchView;
    private MVPUtils mvpUtils;
    /**
     * Starts empty and is replaced by the list the container returns in getAllSearchCategoryList;
     * until then, search finds nothing and getActualSearchListPosition returns 0.
     */
    private ArrayList<CategoryModelClass> alCategories = new ArrayList<>();
    private DataContainer dataContainer;
    private BaseUtilities baseUtilities;

    public CategorySearchPresenter(ICategorySearchView categorySearchView) {
        this.categorySearchView = categorySearchView;
        baseUtilities = new BaseUtilities(categorySearchView.getAppContext());
        mvpUtils = new MVPUtils(categorySearchView.getAppContext());
        dataContainer = DataContainer.getInstance();
    }

    /**
     * A non-empty list goes to the adapter; an empty one shows an error snackbar and closes the
     * screen instead.
     */
    public void getAllSearchCategoryList() {
        alCategories = dataContainer.getAlCategories();
        if (alCategories.size() > 0) {
            categorySearchView.setAdapter(alCategories);
        } else {
            baseUtilities.showSnackBar("Oops!! Something went wrong..");
            categorySearchView.finishActivity();
        }
    }

    /**
     * actualPosition indexes the full category list and is used for the type check and the menu
     * build, while position is only passed on to the sub-category and lyrics launchers. In every
     * branch the search view is closed afterwards.
     */
    public void onCategorySelected(int position, int actualPosition) {
        if (alCategories.get(actualPosition).getiType().equalsIgnoreCase("CATEGORY_SUB_CATEGORY_LIST")) {
            categorySearchView.launchSubCategoryScreen(position);
        } else if (alCategories.get(actualPosition).getiType().equalsIgnoreCase("CATEGORY_LYRICS_LIST")) {
            categorySearchView.launchLyricsScreen(position);
        } else {
            addBaseItemData(alCategories.get(actualPosition).getTitle(),
                    alCategories.get(actualPosition).getiType(), actualPosition);
        }
        categorySearchView.closeSearchView();
    }

    /**
     * Builds the menu list for the picked category at indPosition and hands control to the base
     * activity; nothing is stored or launched when the container is null.
     */
    private void addBaseItemData(final String strTitle, String strItemType, final int indPosition) {
        final ArrayList<HomeItemCls> alHomeItems = new ArrayList<>();
        boolean bFavCatAdded = false;
        InAppMain iapMain = new InAppMain((CategorySearchActivity) categorySearchView.getAppContext());

        if (null != dataContainer) {
            // "Home" always sits at index 0, so the picked category lands at index 1; for
            // categories [A, B, C] with B picked, the order is Home, B, A, C, then the fixed
            // entries.
            HomeItemCls homeItemCls = new HomeItemCls();
            homeItemCls.setStrTitleText("Home");
            alHomeItems.add(homeItemCls);

            HomeItemCls categoryHomeItem = new HomeItemCls();
            categoryHomeItem.setStrTitleText(strTitle);

            // The single, pager and video lists and both caller-tune variants copy the tab flag
            // and tab names from the picked category. Wallpaper and favourite entries get no tabs,
            // and an unmatched type gets only its title, with no fragment or data.
            if (strItemType.equalsIgnoreCase("CATEGORY_SINGLE_LIST")) {
                categoryHomeItem.setItemFragment(FragmentSongsList.class);
                categoryHomeItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
                categoryHomeItem.setiHasTabs(alCategories.get(indPosition).getiTab());
                categoryHomeItem.setStrTabs(alCategories.get(indPosition).getStrTabNames());
            } else if (strItemType.equalsIgnoreCase("CATEGORY_PAGER_LIST")) {
                categoryHomeItem.setItemFragment(SongListPagerFragment.class);
                categoryHomeItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
                categoryHomeItem.setiHasTabs(alCategories.get(indPosition).getiTab());
                categoryHomeItem.setStrTabs(alCategories.get(indPosition).getStrTabNames());
            } else if (strItemType.equalsIgnoreCase("CATEGORY_VIDEO_LIST")) {
                categoryHomeItem.setItemFragment(FragmentVideoList.class);
                categoryHomeItem.setAlVideo(getVideoList(dataContainer.getAlVideoLib(), strTitle));
                categoryHomeItem.setiHasTabs(alCategories.get(indPosition).getiTab());
                categoryHomeItem.setStrTabs(alCategories.get(indPosition).getStrTabNames());
            } else if (strItemType.equalsIgnoreCase("CATEGORY_PAGER_LIST_CALLERTUNE")) {
                categoryHomeItem.setItemFragment(SongListPagerFragment.class);
                // Uses the same pager fragment as the plain pager list and differs only in the
                // caller-tune flag.
                categoryHomeItem.setCallerTune(true);
                categoryHomeItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
                categoryHomeItem.setiHasTabs(alCategories.get(indPosition).getiTab());
                categoryHomeItem.setStrTabs(alCategories.get(indPosition).getStrTabNames());
            } else if (strItemType.equalsIgnoreCase("CATEGORY_WALLPAPER_LIST")) {
                categoryHomeItem.setItemFragment(FragmentWallpaper.class);
                categoryHomeItem.setAlWallpaper(getWallpaperList(dataContainer.getAlWallpaperLib(), strTitle));
            } else if (strItemType.equalsIgnoreCase("CATEGORY_FAVOURITE_LIST")) {
                categoryHomeItem.setItemFragment(FragmentFavourite.class);
                // Marks that a favourites category exists, so the default "Favourites" entry is
                // not added later.
                bFavCatAdded = true;
            } else if (strItemType.equalsIgnoreCase("CATEGORY_SINGLE_LIST_CALLERTUNE")) {
                categoryHomeItem.setItemFragment(FragmentSongsList.class);
                categoryHomeItem.setCallerTune(true);
                categoryHomeItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), strTitle));
                categoryHomeItem.setiHasTabs(alCategories.get(indPosition).getiTab());
                categoryHomeItem.setStrTabs(alCategories.get(indPosition).getStrTabNames());
            }
            alHomeItems.add(categoryHomeItem);

            // Adds every remaining category, skipping any whose title equals the picked one
            // (ignoring case, so same-titled duplicates are dropped too) and the sub-category and
            // lyrics types, which have no entry in this menu. Unlike the picked entry, these
            // entries are never given tab settings.
            for (int i = 0; i < alCategories.size(); i++) {
                if (!alCategories.get(i).getTitle().equalsIgnoreCase(strTitle) &&
                        !alCategories.get(i).getiType().equalsIgnoreCase("CATEGORY_SUB_CATEGORY_LIST") &&
                        !alCategories.get(i).getiType().equalsIgnoreCase("CATEGORY_LYRICS_LIST")) {

                    HomeItemCls defHomeItem = new HomeItemCls();
                    defHomeItem.setStrTitleText(alCategories.get(i).getTitle());

                    if (alCategories.get(i).getiType().equalsIgnoreCase("CATEGORY_SINGLE_LIST")) {
                        defHomeItem.setItemFragment(FragmentSongsList.class);
                        defHomeItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));
                    } else if (alCategories.get(i).getiType().equalsIgnoreCase("CATEGORY_PAGER_LIST")) {
                        defHomeItem.setItemFragment(SongListPagerFragment.class);
                        defHomeItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));
                    } else if (alCategories.get(i).getiType().equalsIgnoreCase("CATEGORY_VIDEO_LIST")) {
                        defHomeItem.setItemFragment(FragmentVideoList.class);
                        defHomeItem.setAlVideo(getVideoList(dataContainer.getAlVideoLib(), alCategories.get(i).getTitle()));
                    } else if (alCategories.get(i).getiType().equalsIgnoreCase("CATEGORY_PAGER_LIST_CALLERTUNE")) {
                        defHomeItem.setItemFragment(SongListPagerFragment.class);
                        defHomeItem.setCallerTune(true);
                        defHomeItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));
                    } else if (alCategories.get(i).getiType().equalsIgnoreCase("CATEGORY_WALLPAPER_LIST")) {
                        defHomeItem.setItemFragment(FragmentWallpaper.class);
                        defHomeItem.setAlWallpaper(getWallpaperList(dataContainer.getAlWallpaperLib(), alCategories.get(i).getTitle()));
                    } else if (alCategories.get(i).getiType().equalsIgnoreCase("CATEGORY_FAVOURITE_LIST")) {
                        // A favourites category anywhere in the list also suppresses the default
                        // "Favourites" entry.
                        bFavCatAdded = true;
                        defHomeItem.setItemFragment(FragmentFavourite.class);
                    } else if (alCategories.get(i).getiType().equalsIgnoreCase("CATEGORY_SINGLE_LIST_CALLERTUNE")) {
                        defHomeItem.setCallerTune(true);
                        defHomeItem.setItemFragment(FragmentSongsList.class);
                        defHomeItem.setAlAudio(getAudioList(dataContainer.getAlAudioLib(), alCategories.get(i).getTitle()));
                    }
                    alHomeItems.add(defHomeItem);
                }
            }

            // Only one favourites entry is kept: this default is added only when no favourites
            // category was seen among the picked or remaining categories.
            if (!bFavCatAdded) {
                HomeItemCls favHome = new HomeItemCls();
                favHome.setStrTitleText("Favourites");
                favHome.setItemFragment(FragmentFavourite.class);
                alHomeItems.add(favHome);
            }

            HomeItemCls downloadHome = new HomeItemCls();
            downloadHome.setStrTitleText("Downloaded");
            downloadHome.setItemFragment(FragmentDownloaded.class);
            // The downloads entry gets the full, unfiltered audio and video libraries rather than
            // a per-category subset.
            downloadHome.setAlAudio(dataContainer.getAlAudioLib());
            downloadHome.setAlVideo(dataContainer.getAlVideoLib());
            alHomeItems.add(downloadHome);

            // The ads-free entry appears only when in-app purchase is enabled and the product has
            // not been bought yet.
            if (IAPDetails.bIAP && !iapMain.checkIAPDone(IAPDetails.strProductCode)) {
                HomeItemCls inAppHome = new HomeItemCls();
                inAppHome.setStrTitleText("Ads Free");
                inAppHome.setbInAppRequired(true);
                alHomeItems.add(inAppHome);
            }

            // The language entry is added only when the app has several languages; its title is
            // the name of the saved language.
            if (AppConstants.isMultipleAppLang) {
                LanguageUtil languageUtil = LanguageUtil.getInstance();
                languageUtil.initLanguageUtil(categorySearchView.getAppContext());

                HomeItemCls languageHome = new HomeItemCls();
                // No language chosen yet (-1) shows the first one.
                languageHome.setStrTitleText(dataContainer.getAlAppLanguages().get(Math.max(languageUtil.getLanguageSavedIndex(), 0)).getLangTitle());
                languageHome.setLanguageRequired(true);
                alHomeItems.add(languageHome);
            }
            HomeItemCls settingsHome = new HomeItemCls();
            settingsHome.setStrTitleText("Settings");
            settingsHome.setSettingRequired(true);
            alHomeItems.add(settingsHome);

            HomeItemCls shareAppHome = new HomeItemCls();
            shareAppHome.setStrTitleText("Share App");
            shareAppHome.setShareAppRequired(true);
            alHomeItems.add(shareAppHome);

            HomeItemCls abtHome = new HomeItemCls();
            abtHome.setStrTitleText("About Us");
            abtHome.setItemFragment(FragmentAboutUs.class);
            alHomeItems.add(abtHome);

            // The list is stored in the shared container before launchBaseActivity is called. The
            // index passed along is the category's position in the full list, not its slot in this
            // menu, where it is always 1.
            dataContainer.setAlHomeItems(alHomeItems);
            categorySearchView.launchBaseActivity(indPosition);
        }
    }

    /**
     * Returns a new list in every case. A tag of "All Songs" (any case) copies the whole library;
     * any other tag keeps the items whose category equals it, ignoring case. For example, the tag
     * "Pop" over categories ["pop", "Rock", "POP"] keeps the first and third items.
     */
    private ArrayList<AudioCls> getAudioList(ArrayList<AudioCls> alMainAudioList, String strDefaultTag) {
        ArrayList<AudioCls> alAudioList = new ArrayList<>();
        if (!strDefaultTag.equalsIgnoreCase("All Songs")) {
            for (int i = 0; i < alMainAudioList.size(); i++) {
                if (alMainAudioList.get(i).getStrCategory().equalsIgnoreCase(strDefaultTag)) {
                    alAudioList.add(alMainAudioList.get(i));
                }
            }
        } else {
            alAudioList.addAll(alMainAudioList);
        }
        return alAudioList;
    }

    /**
     * Same filtering as getAudioList, but the tag that selects the whole library is "All Videos".
     */
    private ArrayList<VideoCls> getVideoList(ArrayList<VideoCls> alMainVideoList, String strDefaultTag) {
        ArrayList<VideoCls> alVideoList = new ArrayList<>();
        if (!strDefaultTag.equalsIgnoreCase("All Videos")) {
            for (int i = 0; i < alMainVideoList.size(); i++) {
                if (alMainVideoList.get(i).getStrCategory().equalsIgnoreCase(strDefaultTag)) {
                    alVideoList.add(alMainVideoList.get(i));
                }
            }
        } else {
            alVideoList.addAll(alMainVideoList);
        }
        return alVideoList;
    }

    /**
     * Same filtering as getAudioList, but the tag that selects the whole library is "All
     * Wallpapers".
     */
    private ArrayList<WallpapersCls> getWallpaperList(ArrayList<WallpapersCls> alMainWallpapersList, String strDefaultTag) {
        ArrayList<WallpapersCls> alWallpaper = new ArrayList<>();
        if (!strDefaultTag.equalsIgnoreCase("All Wallpapers")) {
            for (int i = 0; i < alMainWallpapersList.size(); i++) {
                if (alMainWallpapersList.get(i).getStrCategory().equalsIgnoreCase(strDefaultTag)) {
                    alWallpaper.add(alMainWallpapersList.get(i));
                }
            }
        } else {
            alWallpaper.addAll(alMainWallpapersList);
        }
        return alWallpaper;
    }

    public void showExitDialog() {
        mvpUtils.showExitDialog();
    }

    /**
     * Matches are case-insensitive substrings of the title, so "son" matches "All Songs", and an
     * empty query matches every category.
     */
    public void getSearchItemCategoryList(final String query) {
        final ArrayList<CategoryModelClass> alSearchCategories = new ArrayList<>();
        for (int i = 0; i <= (alCategories.size() - 1); i++) {
            if (alCategories.get(i).getTitle().toLowerCase().contains(query.toLowerCase())) {
                alSearchCategories.add(alCategories.get(i));
            }
        }
        // When nothing matches, only a snackbar is shown and the adapter keeps the list it showed
        // before.
        if (alSearchCategories.size() > 0) {
            categorySearchView.setAdapter(alSearchCategories);
        } else {
            baseUtilities.showSnackBar("No match result found");
        }
    }

    /**
     * Maps a title from the filtered list back to its index in the full list, so
     * onCategorySelected can read the right entry. The match ignores case and the first match
     * wins; a title that matches nothing yields 0, which is the first category's index.
     */
    public int getActualSearchListPosition(final String s) {
        int iActualPosition = 0;
        for (int i = 0; i < alCategories.size(); i++) {
            if (alCategories.get(i).getTitle().equalsIgnoreCase(s)) {
                iActualPosition = i;
                break;
            }
        }
        return iActualPosition;
    }
}
