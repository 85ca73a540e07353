/*
 * Holds the configuration for the base activity as public fields: Android resource ids for the
 * toolbar, layouts, media player controls, banner ad and more-apps views, plus feature flags,
 * share texts and in-app purchase settings. BasePresenter reads the instance from EntityContainer
 * and passes it to the view through setBaseEntity.
 */
package com.brabelor.automation.activities.base.entity;

import com.brabelor.automation.entities.classes.NotificationEnt;

public class BaseEntity {

    public int iBaseToolbar;

    /**
     * Starts at -1, while every other int id here defaults to 0.
     */
    public int iBaseMenu = -1;

    public int iBaseLayout;

    public int iBaseFragmentContainer;
    public int iBaseToolbarTitle;
    /**
     * isMoreAppRequired is the one flag that defaults to true; the other three start false.
     */
    public boolean isMoreAppRequired = true;
    public boolean isSongRepeatRequired;
    public boolean isSongPlayingNotificationRequired = false;
    public boolean IN_APP_PURCHASE_REQUIRED = false;
    // For Media Player
    public int iBasePlayerLayout;
    public int iBasePlayerNext;
    public int iBasePlayerPrevious;
    public int iBasePlayerRepeat;
    public int iBasePlayerRepeatOne;
    public int iBasePlayerRepeatAll;
    public int iBasePlayerRepeatOff;
    public int iBasePlayerTitle;
    public int iBasePlayerDownload;
    public int iBasePlayerPlayPause;
    public int iBasePlayerCurrentTime;
    public int iBasePlayerSeekBar;
    public int iBasePlayerTotalTime;
    public int iBasePlayerPlayIcon;
    public int iBasePlayerPauseIcon;
    //For banner ad
    public int iBaseBannerAdLayout;
    public int iBaseBannerAdContainer;

    //More App
    public int iThumbMoreApp;
    public int iMoreAppsIcon;
    public int iMoreAppsContainer;
    public int iMoreAppsListLayout;
    public int iMoreAppsList;

    //Share
    public String iChooserTitle;
    public String iShareSubject;
    public String iShareTitle;
    public String iPlayStoreLink;
    public String iShareType;
    public String iShareText;

    public int iAppIcon;
    /**
     * Declared as a raw Class, so a class of any type can be stored here.
     */
    public Class campaignClass;
    public NotificationEnt notificationEnt;
    public int res_id_imgvwIABAdsFree;
    public int iRelativeLayoutPlayStore;
    public int iRelativeLayoutMoreApps;
    public String IN_APP_PURCHASE_BASE_64_KEY;
    public String IN_APP_PURCHASE_PRODUCT_ID;



}
