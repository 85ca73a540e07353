/*
 * Filters the shared sub categories for one parent, then, on selection, builds the navigation list
 * that the main screen reads from DataContainer. getCategoryArray must run first: it fills
 * alSubCategories, which onSubCategorySelected and addBaseItemData index with the tapped position.
 * addBaseItemData wraps Home, the selected item, its sibling sub categories and fixed menu entries
 * in HomeItemCls objects. It stores them with setAlHomeItems and only then asks the view to
 * launch. getAudioList, getVideoList and getWallpaperList cut the full libraries down to one
 * category title.
 */
package com.brabelor.code.activities.subcategory.subcategorypresenter;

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
import com.brabelor.code.activities.subcategory.activity.SubCategoryActivity;
import com.brabelor.code.activities.subcategory.subcategoryview.SubCategoryView;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.InAppMain;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.ArrayList;

public class SubCategoryPresenter {

    /**
     * The SubCategoryView.
     */
    private SubCategoryView subCategoryView;
    /**
     * The BaseUtilities.
     */
    private BaseUtilities baseUtilities;
    /**
     * The DataContainer.
     */
    private DataContainer dataContainer;
    /**
     * The SubCategories.
     */
    private ArrayList<CategoryModelClass> alSubCategories = new ArrayList<>();
    /**
     * The InAppMain.
     */
    private InAppMain inAppMain;

    /**
     * SubCategoryPresenter Constructor.
     *
     * @param subCategoryView SubCategoryView.
     */
    public SubCategoryPresenter(SubCategoryView subCategoryView) {
        this.subCategoryView = subCategoryView;
        this.baseUtilities = new BaseUtilities(this.subCategoryView.getAppContext());
        this.dataContainer = DataContainer.getInstance();
        // The view's context must be a SubCategoryActivity; any other view fails this cast at
        // construction.
        this.inAppMain = new InAppMain((SubCategoryActivity) this.subCategoryView.getAppContext());
    }

    /**
     * This method filters the Category Array.
     *
     * @param strName ParentCategory Name.
     */
    public void getCategoryArray(String strName) {
        // Keeps entries whose getStrCategory equals strName ignoring case, in their original
        // order; e.g. strName Kids keeps entries tagged kids or KIDS. Results are added to the
        // list held since construction, which nothing here clears.
        for (int index = 0; index < dataContainer.getAlSubCategories().size(); index++) {
            if (dataContainer.getAlSubCategories().get(index).getStrCategory()
                    .equalsIgnoreCase(strName)) {
                alSubCategories.add(dataContainer.getAlSubCategories().get(index));
            }
        }

        // An empty result shows a snackbar and closes the view instead of showing an empty grid.
        if (alSubCategories.size() > 0) {
            subCategoryView.setAdapter(alSubCategories);
        } else {
            baseUtilities.showSnackBar("Oops!! Something went wrong..");
            subCategoryView.finishActivity();
        }
    }

    /**
     * This method initiates selected Sub Category List Item.
     *
     * @param iPosition Selected Sub Category list item index.
     */
    public void onSubCategorySelected(int iPosition) {
        // getiType gives the type string matched below; it must not be null, since
        // equalsIgnoreCase is called on it.
        this.addBaseItemData(alSubCategories.get(iPosition).getTitle(),
                alSubCategories.get(iPosition).getiType(), iPosition);
    }

    /**
     * This Method adds/join HomeItems with all data.
     *
     * @param strTitle  Category Title.
     * @param strType   Category Type.
     * @param iPosition Selected Sub Category list item index.
     */
    private void addBaseItemData(String strTitle, String strType, int iPosition) {

        // Entry order matters: index 0 is Home and index 1 is the selected item, which the
        // activity opens with FIRST_FRAGMENT_INDEX 1.
        ArrayList<HomeItemCls> alBaseItem = new ArrayList<>();

        // When dataContainer is null, nothing is stored and the view is never asked to launch.
        if (dataContainer != null) {

            HomeItemCls homeItemCls = new HomeItemCls();
            homeItemCls.setStrTitleText("Home");
            alBaseItem.add(homeItemCls);

            HomeItemCls subHomeItemCls = new HomeItemCls();
            subHomeItemCls.setStrTitleText(strTitle);

            // Each type picks a fragment class and the matching media list. Audio and video types
            // also carry the tab flag and tab names from the selected entry; wallpaper and
            // favourite types do not. An unknown type leaves the item with only its title.
            if (strType.equalsIgnoreCase("CATEGORY_SINGLE_LIST")) {
                subHomeItemCls.setItemFragment(FragmentSongsList.class);
                subHomeItemCls.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
                        strTitle));
                subHomeItemCls.setiHasTabs(alSubCategories.get(iPosition).getiTab());
                subHomeItemCls.setStrTabs(alSubCategories.get(iPosition).getStrTabNames());

            } else if (strType.equalsIgnoreCase("CATEGORY_PAGER_LIST")) {
                subHomeItemCls.setItemFragment(SongListPagerFragment.class);
                subHomeItemCls.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
                        strTitle));
                subHomeItemCls.setiHasTabs(alSubCategories.get(iPosition).getiTab());
                subHomeItemCls.setStrTabs(alSubCategories.get(iPosition).getStrTabNames());

            } else if (strType.equalsIgnoreCase("CATEGORY_VIDEO_LIST")) {
                subHomeItemCls.setItemFragment(FragmentVideoList.class);
                subHomeItemCls.setAlVideo(getVideoList(dataContainer.getAlVideoLib(),
                        strTitle));
                subHomeItemCls.setiHasTabs(alSubCategories.get(iPosition).getiTab());
                subHomeItemCls.setStrTabs(alSubCategories.get(iPosition).getStrTabNames());

            } else if (strType.equalsIgnoreCase("CATEGORY_PAGER_LIST_CALLERTUNE")) {
                // Same as the pager list, but marked as caller tune.
                subHomeItemCls.setCallerTune(true);
                subHomeItemCls.setItemFragment(SongListPagerFragment.class);
                subHomeItemCls.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
                        strTitle));
                subHomeItemCls.setiHasTabs(alSubCategories.get(iPosition).getiTab());
                subHomeItemCls.setStrTabs(alSubCategories.get(iPosition).getStrTabNames());

            } else if (strType.equalsIgnoreCase("CATEGORY_WALLPAPER_LIST")) {
                subHomeItemCls.setItemFragment(FragmentWallpaper.class);
                subHomeItemCls.setAlWallpaper(getWallpaperList(dataContainer.getAlWallpaperLib(),
                        strTitle));

            } else if (strType.equalsIgnoreCase("CATEGORY_FAVOURITE_LIST")) {
                subHomeItemCls.setItemFragment(FragmentFavourite.class);

            } else if (strType.equalsIgnoreCase("CATEGORY_SINGLE_LIST_CALLERTUNE")) {
                subHomeItemCls.setItemFragment(FragmentSongsList.class);
                subHomeItemCls.setCallerTune(true);
                subHomeItemCls.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
                        strTitle));
                subHomeItemCls.setiHasTabs(alSubCategories.get(iPosition).getiTab());
                subHomeItemCls.setStrTabs(alSubCategories.get(iPosition).getStrTabNames());
            }
            alBaseItem.add(subHomeItemCls);

            // Siblings follow the selected item in list order, skipping any with the same title
            // (ignoring case) and any of type CATEGORY_SUB_CATEGORY_LIST. E.g. A (single list), B
            // (video list) and C (sub category list) with B tapped gives Home, B, A, then the
            // fixed entries. Sibling entries get no tab settings.
            for (int index = 0; index < alSubCategories.size(); index++) {
                if (!alSubCategories.get(index).getTitle().equalsIgnoreCase(strTitle) &&
                        !alSubCategories.get(index).getiType().
                                equalsIgnoreCase("CATEGORY_SUB_CATEGORY_LIST")) {

                    HomeItemCls subHomeCls = new HomeItemCls();
                    subHomeCls.setStrTitleText(alSubCategories.get(index).getTitle());

                    if (alSubCategories.get(index).getiType().
                            equalsIgnoreCase("CATEGORY_SINGLE_LIST")) {

                        subHomeCls.setItemFragment(FragmentSongsList.class);
                        subHomeCls.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
                                alSubCategories.get(index).getTitle()));
                    } else if (alSubCategories.get(index).getiType().
                            equalsIgnoreCase("CATEGORY_PAGER_LIST")) {

                        subHomeCls.setItemFragment(SongListPagerFragment.class);
                        subHomeCls.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
                                alSubCategories.get(index).getTitle()));
                    } else if (alSubCategories.get(index).getiType().
                            equalsIgnoreCase("CATEGORY_VIDEO_LIST")) {

                        subHomeCls.setItemFragment(FragmentVideoList.class);
                        subHomeCls.setAlVideo(getVideoList(dataContainer.getAlVideoLib(),
                                alSubCategories.get(index).getTitle()));
                    } else if (alSubCategories.get(index).getiType().
                            equalsIgnoreCase("CATEGORY_PAGER_LIST_CALLERTUNE")) {

                        subHomeCls.setCallerTune(true);
                        subHomeCls.setItemFragment(SongListPagerFragment.class);
                        subHomeCls.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
                                alSubCategories.get(index).getTitle()));
                    } else if (alSubCategories.get(index).getiType().
                            equalsIgnoreCase("CATEGORY_WALLPAPER_LIST")) {

                        subHomeCls.setItemFragment(FragmentWallpaper.class);
                        subHomeCls.setAlWallpaper
                                (getWallpaperList(dataContainer.getAlWallpaperLib(),
                                        alSubCategories.get(index).getTitle()));
                    } else if (alSubCategories.get(index).getiType().
                            equalsIgnoreCase("CATEGORY_FAVOURITE_LIST")) {

                        subHomeCls.setItemFragment(FragmentFavourite.class);
                    } else if (alSubCategories.get(index).getiType().
                            equalsIgnoreCase("CATEGORY_SINGLE_LIST_CALLERTUNE")) {

                        subHomeCls.setCallerTune(true);
                        subHomeCls.setItemFragment(FragmentSongsList.class);
                        subHomeCls.setAlAudio(getAudioList(dataContainer.getAlAudioLib(),
                                alSubCategories.get(index).getTitle()));
                    }
                    alBaseItem.add(subHomeCls);
                }
            }

            // Fixed entries follow the sub categories in this order: Favourites, Downloaded,
            // optional Ads Free, optional language, Settings, Share App, About Us.
            HomeItemCls favouriteCls = new HomeItemCls();
            favouriteCls.setStrTitleText("Favourites");
            favouriteCls.setItemFragment(FragmentFavourite.class);
            alBaseItem.add(favouriteCls);

            HomeItemCls downloadedCls = new HomeItemCls();
            downloadedCls.setStrTitleText("Downloaded");
            downloadedCls.setItemFragment(FragmentDownloaded.class);
            // Downloaded gets the full audio and video libraries, unfiltered.
            downloadedCls.setAlAudio(dataContainer.getAlAudioLib());
            downloadedCls.setAlVideo(dataContainer.getAlVideoLib());
            alBaseItem.add(downloadedCls);

            // Added only when IAPDetails.bIAP is set and checkIAPDone returns false for the
            // product code.
            if (IAPDetails.bIAP && !inAppMain.checkIAPDone(IAPDetails.strProductCode)) {
                HomeItemCls inAppCls = new HomeItemCls();
                inAppCls.setStrTitleText("Ads Free");
                inAppCls.setbInAppRequired(true);
                alBaseItem.add(inAppCls);
            }

            // The title is that of the language at the saved index in getAlAppLanguages;
            // initLanguageUtil is called with the view's context before the saved index is read.
            if (AppConstants.isMultipleAppLang) {
                LanguageUtil languageUtil = LanguageUtil.getInstance();
                languageUtil.initLanguageUtil(subCategoryView.getAppContext());

                HomeItemCls languageCls = new HomeItemCls();
                languageCls.setStrTitleText(dataContainer.getAlAppLanguages().
                        get(Math.max(languageUtil.getLanguageSavedIndex(), 0)).getLangTitle());
                languageCls.setLanguageRequired(true);
                alBaseItem.add(languageCls);
            }

            HomeItemCls settingsCls = new HomeItemCls();
            settingsCls.setStrTitleText("Settings");
            settingsCls.setSettingRequired(true);
            alBaseItem.add(settingsCls);

            HomeItemCls shareCls = new HomeItemCls();
            shareCls.setStrTitleText("Share App");
            shareCls.setShareAppRequired(true);
            alBaseItem.add(shareCls);

            HomeItemCls aboutCls = new HomeItemCls();
            aboutCls.setStrTitleText("About Us");
            aboutCls.setItemFragment(FragmentAboutUs.class);
            alBaseItem.add(aboutCls);

            // Stored before the launch call, so the list is in place when the view opens the next
            // screen.
            dataContainer.setAlHomeItems(alBaseItem);
            subCategoryView.launchBaseActivity(iPosition);
        }
    }

    /**
     * This Method fetches AudioList for particular Category.
     *
     * @param alAllAudio  Array of all Category data.
     * @param strCategory Category title.
     * @return Audio List data.
     */
    private ArrayList<AudioCls> getAudioList(ArrayList<AudioCls> alAllAudio, String
            strCategory) {
        // Returns a new list on each call. The title All Songs, in any case, returns every audio
        // item; any other title keeps only items whose getStrCategory equals it ignoring case.
        // E.g. title Pop over items tagged Pop, Rock and pop gives the first and third.
        ArrayList<AudioCls> alAudio = new ArrayList<>();

        if (!strCategory.equalsIgnoreCase("All Songs")) {
            for (int index = 0; index < alAllAudio.size(); index++) {
                if (alAllAudio.get(index).getStrCategory().equalsIgnoreCase(strCategory)) {
                    alAudio.add(alAllAudio.get(index));
                }
            }
        } else {
            alAudio.addAll(alAllAudio);
        }
        return alAudio;
    }

    /**
     * This Method fetches VideoList for particular Category.
     *
     * @param alAllVideo  Array of all Category data.
     * @param strCategory Category title.
     * @return Video List data.
     */
    private ArrayList<VideoCls> getVideoList(ArrayList<VideoCls> alAllVideo, String
            strCategory) {
        // Same filter as getAudioList, with All Videos as the take-all title.
        ArrayList<VideoCls> alVideo = new ArrayList<>();

        if (!strCategory.equalsIgnoreCase("All Videos")) {
            for (int index = 0; index < alAllVideo.size(); index++) {
                if (alAllVideo.get(index).getStrCategory().equalsIgnoreCase(strCategory)) {
                    alVideo.add(alAllVideo.get(index));
                }
            }
        } else {
            alVideo.addAll(alAllVideo);
        }

        return alVideo;
    }

    /**
     * This Method fetches WallpaperList for particular Category.
     *
     * @param alAllWallpaper Array of all Category data.
     * @param strCategory    Category title.
     * @return Wallpaper List data.
     */
    private ArrayList<WallpapersCls> getWallpaperList(ArrayList<WallpapersCls>
                                                              alAllWallpaper, String strCategory) {
        // Same filter again, with All Wallpapers as the take-all title.
        ArrayList<WallpapersCls> alWallpaper = new ArrayList<>();

        if (!strCategory.equalsIgnoreCase("All Wallpapers")) {
            for (int index = 0; index < alAllWallpaper.size(); index++) {
                if (alAllWallpaper.get(index).getStrCategory().equalsIgnoreCase(strCategory)) {
                    alWallpaper.add(alAllWallpaper.get(index));
                }
            }
        } else {
            alWallpaper.addAll(alAllWallpaper);
        }
        return alWallpaper;
    }
}
