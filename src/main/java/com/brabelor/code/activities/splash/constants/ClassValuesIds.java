/*
 * Gathers the app's layout, view, drawable, colour and string resources into per-screen
 * configuration entities, hands them to a shared EntityContainer, and writes message, ad-unit and
 * purchase strings into static fields of AppConstants and IAPDetails. setMusicLibraryClasses is
 * the only public entry point. It calls one private builder per screen or feature, and each
 * builder creates a fresh entity, fills its public fields and passes it to the matching container
 * setter; the native-ad list entity goes to two static init calls instead. Resource ids are copied
 * as plain ints, while strings and colours are resolved through the Context at call time. No
 * builder reads anything another builder wrote.
 */
package com.brabelor.code.activities.splash.constants;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.R;
import com.brabelor.automation.activities.base.entity.BaseEntity;
import com.brabelor.automation.activities.feedback.entity.FeedbackEntity;
import com.brabelor.automation.activities.photoactivity.entity.PhotoEntity;
import com.brabelor.automation.activities.player.entity.NativeAdvanceAdEntity;
import com.brabelor.automation.activities.player.entity.PlayerEntity;
import com.brabelor.automation.activities.rateus.entity.RateUsEntity;
import com.brabelor.automation.activities.videoplayer.entity.VideoPlayerEntity;
import com.brabelor.automation.activities.youtubeplayer.entity.YoutubeEntity;
import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.automation.entities.classes.EntityNativeAdvanceList;
import com.brabelor.automation.entities.classes.NotificationEnt;
import com.brabelor.automation.fragments.aboutus.entity.AboutEntity;
import com.brabelor.automation.fragments.callertune.entity.CallertuneEntity;
import com.brabelor.automation.fragments.downloaded.entity.DownloadedEntity;
import com.brabelor.automation.fragments.favourite.entity.FavouriteEntity;
import com.brabelor.automation.fragments.pager.entity.SongsListPagerEntity;
import com.brabelor.automation.fragments.singlelist.entity.SongsListEntity;
import com.brabelor.automation.fragments.video.entity.VideoEntity;
import com.brabelor.automation.fragments.wallpaper.entity.WallpaperEntity;
import com.brabelor.automation.views.NativeAdvanceAdView;
import com.brabelor.automation.views.NativeAdvanceSingleList;
import com.brabelor.code.activities.campaign.constants.CampaignConstants;
import com.brabelor.code.activities.splash.activity.SplashActivity;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.mvp.constants.AppConstants;

/**
 * Keeps no state beyond the container reference. The results live in the container and in static
 * fields elsewhere, and those static fields are simply reassigned if the entry point runs again.
 */
public class ClassValuesIds {

    /**
     * Receives every entity built here except the native-ad list entity. It is fetched once in the
     * constructor, not on each call.
     */
    private EntityContainer entityContainer;

    /**
     * Only looks up the container. No resource is read until setMusicLibraryClasses supplies a
     * Context.
     */
    public ClassValuesIds() {
        entityContainer=EntityContainer.getInstance();
    }

    /**
     * Precondition: context must be non-null. setBaseAct runs first and calls getResources on it
     * before storing its entity, so a null context throws a NullPointerException before anything
     * reaches the container, and no later builder runs. Strings and colours are resolved once, so
     * they keep the locale and theme active during this call until it is made again.
     */
    public void setMusicLibraryClasses(Context context) {
        setBaseAct(context);
        setSongListFragment(context);
        setSongListPagerFragment(context);
        // This builder and the next two take no Context because they store only resource ids,
        // which are compile-time ints.
        setCallerTuneDialogFragment();
        setNativeAdvanceListView();
        setWallpaperListFragment();
        setPhotoActivity(context);
        setFavouriteFragment(context);
        setAboutUsFragment(context);
        // Unlike the entity builders, these two assign static fields. Their values are therefore
        // seen wherever AppConstants and IAPDetails are read, without going through the container.
        setAppConstants(context);
        setUpIAPConstants(context);
        setDownloadedListFragment(context);
        setFeedbackActivity(context);
        setRateUsActivity(context);
        setPlayerActivity();
        setPlayerNativeAdvanceAd();
        setVideoPlayerActivity();
        setVideoFragment();
        setYoutubePlayerActivity();
        setAboutUsFragment(context);
    }

    /**
     * Stores two compile-time ids only, the screen layout and a view id, so it needs no Context.
     */
    private void setYoutubePlayerActivity() {
        YoutubeEntity youtubeEntity=new YoutubeEntity();
        youtubeEntity.iYoutubeLayout= R.layout.activity_youtube;
        youtubeEntity.iYoutubeFragment=R.id.youtube_fragment;
        entityContainer.setYoutubeEntity(youtubeEntity);
    }

    /**
     * Same pattern as the YouTube builder: one layout id and one view id, with no resolved values.
     */
    private void setVideoPlayerActivity() {
        VideoPlayerEntity videoPlayerEntity=new VideoPlayerEntity();
        videoPlayerEntity.iVideoLayout=R.layout.activity_video;
        videoPlayerEntity.iVideoPlayer=R.id.vv_video_player;
        entityContainer.setVideoPlayerEntity(videoPlayerEntity);
    }

    /**
     * Fills two groups of ids, one for the install-style ad layout and one for the content-style
     * layout. Each view id is meant to be found inside its own group's layout, so renaming a view
     * means changing the XML and this line together. Removing an id from the XML makes the
     * matching R.id reference here fail to compile.
     */
    private void setPlayerNativeAdvanceAd() {
        NativeAdvanceAdEntity nativeAdvanceAdEntity=new NativeAdvanceAdEntity();
        nativeAdvanceAdEntity.iNativeInstallAdLayout=R.layout.ad_player_native_install;
        nativeAdvanceAdEntity.iNativeInstallMVVideo=R.id.player_install_ad_mv_media;
        nativeAdvanceAdEntity.iNativeInstallTVHeadline=R.id.player_install_ad_tv_headline;
        nativeAdvanceAdEntity.iNativeInstallTVBodyContent=R.id.player_install_ad_tv_body;
        nativeAdvanceAdEntity.iNativeInstallTVPrice=R.id.player_install_ad_tv_price;
        nativeAdvanceAdEntity.iNativeInstallTVStore=R.id.player_install_ad_tv_store;
        nativeAdvanceAdEntity.iNativeInstallIVImage=R.id.player_install_ad_iv_image;
        nativeAdvanceAdEntity.iNativeInstallIVAppIcon=R.id.player_install_ad_iv_app_icon;
        nativeAdvanceAdEntity.iNativeInstallBTNCallToAction=R.id.player_install_ad_btn_cta;
        nativeAdvanceAdEntity.iNativeInstallRBRating=R.id.player_install_ad_rb_stars;

        // The content-ad group has no price, store, rating or app-icon fields, unlike the install
        // group above. Instead it adds an advertiser text view and a logo image.
        nativeAdvanceAdEntity.iNativeContentAdLayout=R.layout.ad_player_native_content;
        nativeAdvanceAdEntity.iNativeContentTVHeadline=R.id.player_content_ad_tv_headline;
        nativeAdvanceAdEntity.iNativeContentTVBodyContent=R.id.player_content_ad_tv_body;
        nativeAdvanceAdEntity.iNativeContentTVAdvertiser=R.id.player_content_ad_tv_advertiser;
        nativeAdvanceAdEntity.iNativeContentIVContentImage=R.id.player_content_ad_iv_image;
        nativeAdvanceAdEntity.iNativeContentIVContentLogo=R.id.player_content_ad_iv_logo;
        nativeAdvanceAdEntity.iNativeContentBTNCallToAction=R.id.player_content_ad_tv_cta;
        entityContainer.setNativeAdvanceAdEntity(nativeAdvanceAdEntity);

    }

    /**
     * Records the player screen layout, its control ids and two drawables, ic_pause and
     * ic_play_player, for the play/pause states. Nothing here depends on the Context.
     */
    private void setPlayerActivity() {
        PlayerEntity playerEntity=new PlayerEntity();
        playerEntity.iPlayerLayout=R.layout.activity_player;
        playerEntity.iTvCurrentTime=R.id.tv_current_time_base;
        playerEntity.iTvTotalTime=R.id.tv_total_time_base;
        playerEntity.iTvSongTitle=R.id.player_tv_song_title;
        playerEntity.iIvRepeat=R.id.player_iv_repeat;
        playerEntity.iIvClose=R.id.player_iv_close;
        playerEntity.iIvPlayPause=R.id.player_iv_play_pause;
        playerEntity.iIvNext=R.id.iv_next_player_base;
        playerEntity.iIvPrevious=R.id.player_iv_previous;
        playerEntity.iIvDownload=R.id.player_iv_download;
        playerEntity.iIvPlayerAnimatedView=R.id.anim_view_player;
        playerEntity.iFLNativeAdvanceAd=R.id.player_fl_native_ad;
        playerEntity.iPBLoader=R.id.player_pb_loader;
        playerEntity.iSBProgress=R.id.player_seekbar_song;
        playerEntity.iPauseIcon=R.drawable.ic_pause;
        playerEntity.iPlayIcon=R.drawable.ic_play_player;
        entityContainer.setPlayerEntity(playerEntity);
    }

    /**
     * Mostly view ids, plus one resolved string. The app name is read here once, so it stays in
     * the language active at this call.
     */
    private void setFeedbackActivity(Context context) {
        FeedbackEntity feedbackEntity=new FeedbackEntity();
        feedbackEntity.iFeedbackLayout= R.layout.activity_feedback;
        feedbackEntity.iToolbar=R.id.feedback_toolbar;
        feedbackEntity.strAppName=context.getResources().getString(R.string.app_name);
        // Ids for two sets of three radio buttons, named design, content and technical, and low,
        // medium and high.
        feedbackEntity.iRBDesign=R.id.feedback_rb_design;
        feedbackEntity.iRBContent=R.id.feedback_rb_content;
        feedbackEntity.iRBTechnical=R.id.feedback_rb_technical;
        feedbackEntity.iRBLow=R.id.feedback_rb_low;
        feedbackEntity.iRBMedium=R.id.feedback_rb_medium;
        feedbackEntity.iRBHigh=R.id.feedback_rb_high;
        feedbackEntity.iETComments=R.id.feedback_et_comments;
        feedbackEntity.iBtnSubmit=R.id.feedback_btn_submit;
        entityContainer.setFeedbackEntity(feedbackEntity);
    }

    /**
     * strPackageName comes from getPackageName, which gives the application id of the running
     * build. A build with a different application id therefore stores that id instead of a fixed
     * string.
     */
    private void setRateUsActivity(Context context) {
        RateUsEntity rateUsEntity=new RateUsEntity();
        rateUsEntity.iRateUsLayout=R.layout.activity_rateus;
        rateUsEntity.strAppName=context.getResources().getString(R.string.app_name);
        rateUsEntity.strPackageName=context.getPackageName();
        rateUsEntity.iTVPoor=R.id.rate_us_tv_poor;
        rateUsEntity.iTVAverage=R.id.rate_us_tv_average;
        rateUsEntity.iTVGood=R.id.rate_us_tv_good;
        // Three drawables that pair by name with the poor, average and good text views above.
        rateUsEntity.iPoorIcon=R.drawable.ic_poor_anim;
        rateUsEntity.iAvgIcon=R.drawable.ic_avg_anim;
        rateUsEntity.iGoodIcon=R.drawable.ic_good_anim;
        entityContainer.setRateUsEntity(rateUsEntity);
    }

    /**
     * The largest builder. It covers the base layout and toolbar, the mini-player controls and
     * repeat icons, the share intent text, the playback notification and the more-apps panel.
     * Every string field here is resolved from the Context or written as a literal before
     * setBaseEntity is called.
     */
    private void setBaseAct(Context context){
        BaseEntity baseEntity = new BaseEntity();
        baseEntity.iBaseLayout= R.layout.activity_base;
        baseEntity.iBaseToolbar = R.id.toolbar_base;
        baseEntity.iBasePlayerLayout = R.id.rl_player_base;
        baseEntity.iBaseToolbarTitle = R.id.tv_title_toolbar;
        baseEntity.iBaseMenu =R.drawable.ic_menu;
        baseEntity.iBaseFragmentContainer = R.id.ll_fragment_container;
        baseEntity.iBaseBannerAdContainer = R.id.ll_banner_ads_container_base;
        baseEntity.iBaseBannerAdLayout = R.id.ll_banner_ad_base;
        // Repeat is switched on, and three repeat drawables follow, one each for off, one and all.
        baseEntity.isSongRepeatRequired = true;
        baseEntity.iBasePlayerRepeat = R.id.iv_repeat_player_base;
        baseEntity.iBasePlayerRepeatOff =R.drawable.ic_repeat_off;
        baseEntity.iBasePlayerRepeatOne = R.drawable.ic_repeat_one;
        baseEntity.iBasePlayerRepeatAll = R.drawable.ic_repeat;
        baseEntity.iBasePlayerTitle = R.id.tv_song_title_player_base;
        baseEntity.iBasePlayerPlayPause = R.id.iv_play_pause_player_base;
        baseEntity.iBasePlayerSeekBar = R.id.sb_player_base;
        baseEntity.iBasePlayerCurrentTime = R.id.tv_current_time_base;
        baseEntity.iBasePlayerTotalTime = R.id.tv_total_time_base;
        baseEntity.iBasePlayerDownload = R.id.iv_download_player_base;
        baseEntity.iBasePlayerNext = R.id.iv_next_player_base;
        baseEntity.iBasePlayerPrevious = R.id.iv_previous_player_base;
        baseEntity.iBasePlayerPlayIcon = R.drawable.ic_play_player;
        baseEntity.iBasePlayerPauseIcon =R.drawable.ic_pause;
        // Subject, title and share text all embed app_name, so renaming that string changes all
        // three.
        baseEntity.iShareSubject = context.getResources().getString(R.string.app_name);
        // Built by concatenation. With app_name "Tunes", client_name "Studio" and bitlyurl
        // "<url>", the result is: Check out this cool app 'Tunes' by Studio on Google Play Store
        // <url>. The spaces around each inserted value come from the literals, not from the
        // resources.
        baseEntity.iShareText = "Check out this cool app '"+context.getResources().getString(R.string.app_name)+"' by "+context.getString(R.string.client_name)+" on Google Play Store "+context.getString(R.string.bitlyurl);
        baseEntity.iShareTitle = context.getResources().getString(R.string.app_name);
        // The standard MIME type for plain text, matching the share text built above.
        baseEntity.iShareType = "text/plain";
        baseEntity.iChooserTitle = "Share via...";
        baseEntity.isSongPlayingNotificationRequired = true;
        // A new NotificationEnt is created here so the assignments below write into this entity's
        // own object.
        baseEntity.notificationEnt = new NotificationEnt();
        baseEntity.notificationEnt.iNotificationSmallIcon = R.drawable.ic_notific;
        baseEntity.notificationEnt.iNotificationLargeIcon = R.mipmap.ic_launcher;
        baseEntity.notificationEnt.iNotificationTitle = context.getString(R.string.app_name);
        // The literal is appended directly to the app name. An app_name of "Tunes" gives the
        // ticker "Tunes App is running!".
        baseEntity.notificationEnt.iNotificationTicker = context.getString(R.string.app_name)+ " App is running!";
        // The parent class is given in component form, "<package>/<fully qualified class>". For
        // example, a package of com.example gives
        // "com.example/com.brabelor.code.activities.splash.activity.SplashActivity". The part before
        // the slash comes from the running package, so it follows any application id change. The
        // class part follows the actual location of SplashActivity, so moving the class changes
        // this value too.
        baseEntity.notificationEnt.iNotificationParentClass = context.getPackageName()+ "/" + SplashActivity.class.getCanonicalName();
        // The more-apps panel is switched on, and the list, item layout, thumbnail, icon and
        // container ids follow.
        baseEntity.isMoreAppRequired = true;
        baseEntity.iMoreAppsList = R.id.rv_more_apps_base;
        baseEntity.iMoreAppsListLayout = R.layout.item_more_apps;
        baseEntity.iThumbMoreApp = R.id.iv_thumb_item_more_app;
        baseEntity.iMoreAppsIcon =R.id.rl_more_app_icon_base;
        baseEntity.iMoreAppsContainer = R.id.ll_more_apps_container_base;
        // The store link is read as a string resource, so changing it needs only a resource edit.
        baseEntity.iPlayStoreLink = context.getResources().getString(R.string.play_store_link);
        baseEntity.iRelativeLayoutMoreApps = R.id.rl_more_apps_base;
        baseEntity.iRelativeLayoutPlayStore =R.id.rl_play_store_base;
	    // Copied from CampaignConstants.TAG_CLASS, so changing that constant changes what the base
	    // entity carries.
	    baseEntity.campaignClass = CampaignConstants.TAG_CLASS;
	    baseEntity.iAppIcon =R.mipmap.ic_launcher;
        entityContainer.setBaseEntity(baseEntity);
    }

    /**
     * The video list uses its own item layout. Its shimmer container id is the same one the
     * wallpaper builder uses.
     */
    private void setVideoFragment() {
        VideoEntity videoEntity=new VideoEntity();
        videoEntity.iVideoLayout=R.layout.fragment_video;
        videoEntity.iRVVideo=R.id.video_rv_list;
        videoEntity.iShimmerViewLayout=R.id.shimmer_view_container;
        videoEntity.iAdapterItemLayout=R.layout.item_video;
        videoEntity.iIVPhoto=R.id.video_iv_photo;
        videoEntity.iIVDownload=R.id.video_iv_download;
        videoEntity.iIVDownloadCancel=R.id.video_iv_download_cancel;
        videoEntity.iIVPlayPause=R.id.video_iv_play_pause;
        videoEntity.iTVTitle=R.id.video_tv_title;
        videoEntity.iPBDownload=R.id.video_pb_download;
        videoEntity.iAppIcon= R.mipmap.ic_launcher;
        entityContainer.setVideoEntity(videoEntity);
    }

    /**
     * Unlike the other builders, this one does not store its result in entityContainer. It passes
     * it to the static initNativeListView of two view classes. The view ids are the same player_
     * ids used by setPlayerNativeAdvanceAd, but they are paired with the list layouts
     * native_list_ad_install and native_list_ad_content.
     */
    private void setNativeAdvanceListView() {
        EntityNativeAdvanceList entityNativeAdvanceList=new EntityNativeAdvanceList();
        entityNativeAdvanceList.fl_adplaceholder=R.id.player_fl_native_ad;
        entityNativeAdvanceList.layout_ad_app_install=R.layout.native_list_ad_install;
        entityNativeAdvanceList.appinstall_headline=R.id.player_install_ad_tv_headline;
        entityNativeAdvanceList.appinstall_body=R.id.player_install_ad_tv_body;
        entityNativeAdvanceList.appinstall_call_to_action=R.id.player_install_ad_btn_cta;
        entityNativeAdvanceList.appinstall_app_icon=R.id.player_install_ad_iv_app_icon;
        entityNativeAdvanceList.appinstall_price=R.id.player_install_ad_tv_price;
        entityNativeAdvanceList.appinstall_stars=R.id.player_install_ad_rb_stars;
        entityNativeAdvanceList.appinstall_store=R.id.player_install_ad_tv_store;
        entityNativeAdvanceList.layout_ad_app_content=R.layout.native_list_ad_content;
        entityNativeAdvanceList.appcontent_headline=R.id.player_content_ad_tv_headline;
        entityNativeAdvanceList.appcontent_image=R.id.player_content_ad_iv_image;
        entityNativeAdvanceList.appcontent_body=R.id.player_content_ad_tv_body;
        entityNativeAdvanceList.appcontent_call_to_action=R.id.player_content_ad_tv_cta;
        entityNativeAdvanceList.contentad_logo=R.id.player_content_ad_iv_logo;
        entityNativeAdvanceList.contentad_advertiser=R.id.player_content_ad_tv_advertiser;
        // Both calls receive the same instance, so both view classes work from one set of ids.
        NativeAdvanceAdView.initNativeListView(entityNativeAdvanceList);
        NativeAdvanceSingleList.initNativeListView(entityNativeAdvanceList);
    }

    /**
     * Stores only ids, so it needs no Context. The launcher icon is included as a mipmap id, not
     * as a drawable.
     */
    private void setWallpaperListFragment() {
        WallpaperEntity wallpaperEntity=new WallpaperEntity();
        wallpaperEntity.iWallpaperList=R.id.rc_wallpapers_fragment;
        wallpaperEntity.iWallpaperListLayout=R.layout.fragment_wallpaper;
        wallpaperEntity.iWallpaperItemLayout=R.layout.item_wallpaper;
        wallpaperEntity.iWallpaperThumb=R.id.iv_wallpaper_thumb_wallpaper_item;
        wallpaperEntity.iWallpaperDownload=R.id.iv_download_wallpaper_item;
        wallpaperEntity.iWallpaperDownloadProgress=R.id.circular_progress_bar_wallpaper_item;
        wallpaperEntity.iWallpaperBlurView=R.id.view_blur_wallpaper_item;
        wallpaperEntity.iDefaultLauncherIcon=R.mipmap.ic_launcher;
        wallpaperEntity.iShimmerViewLayout=R.id.shimmer_view_container;
        entityContainer.setWallpaperEntity(wallpaperEntity);
    }

    /**
     * The toolbar title is resolved once from wallpaper_title. Everything else is a layout or view
     * id.
     */
    private void setPhotoActivity(Context context) {
        PhotoEntity photoEntity=new PhotoEntity();
        photoEntity.iPhotoActivityLayout=R.layout.activity_photo;
        photoEntity.iPhotoItemPagerLayout=R.layout.item_photo;
        photoEntity.iToolbar=R.id.toolbar_photo_activity;
        photoEntity.iPhotoViewPager=R.id.viewpager_photo_activity;
        photoEntity.iPhotoThumb=R.id.iv_touch_photo_item;
        photoEntity.iBtnSetWallPaper=R.id.btn_set_wallpaper_photo_item;
        photoEntity.iPhotoBannerAdLayout=R.id.ll_ads_photo_activity;
        photoEntity.strPhotoActivityTitle= context.getResources().getString(R.string.wallpaper_title);
        entityContainer.setPhotoEntity(photoEntity);
    }

    /**
     * Colour fields hold ARGB values resolved by ContextCompat.getColor, while icon and layout
     * fields hold resource ids. Both are ints, so putting a colour resource id where a colour
     * value is expected compiles but draws the wrong colour.
     */
    private void setFavouriteFragment(Context context) {
        FavouriteEntity favouriteEntity=new FavouriteEntity();
        favouriteEntity.iFavouriteLayout=R.layout.fragment_favourite;
        favouriteEntity.iFavouriteItemLayout=R.layout.item_favourites;
        favouriteEntity.iFavouriteRecyclerView=R.id.favourite_rv_favourite_songs;
        favouriteEntity.iFavouriteItemDownloadProgress=R.id.favourite_item_pb_download;
        favouriteEntity.iFavouriteItemFavourite=R.id.favourite_item_iv_favourite;
        favouriteEntity.iFavouriteItemTitle=R.id.favourite_item_tv_title;
        favouriteEntity.iFavouriteItemArtist=R.id.favourite_item_tv_artist;
        favouriteEntity.iFavouriteItemDownload=R.id.favourite_item_iv_download;
        favouriteEntity.iFavouriteItemDownloadCancel=R.id.favourite_item_iv_download_cancel;
        favouriteEntity.iFavouriteItemRingtone=R.id.favourite_item_iv_ringtone;
        favouriteEntity.iFavouriteItemPlayPause=R.id.favourite_item_iv_play_pause;
        // A raw resource id, not a drawable, stored in the playing-song animation field. The song
        // list builder stores R.raw.heart in the same role.
        favouriteEntity.iFavouriteItemPlayingSongAnimation=R.raw.music_spectrum;
        favouriteEntity.iFavouriteItemDefaultColor= ContextCompat.getColor(context, R.color.colorTextNormal);
        favouriteEntity.iFavouriteItemHighlightColor=ContextCompat.getColor(context, R.color.colorTextHighlighted);
        // The favourite icon entries are resolved colour values, not drawables, so the default and
        // selected states are expressed as colours.
        favouriteEntity.iFavouriteItemIconFavouriteDefault=ContextCompat.getColor(context, R.color.colorFavourite);
        favouriteEntity.iFavouriteItemIconFavouriteSelected=ContextCompat.getColor(context, R.color.colorFavouriteSel);
        favouriteEntity.iFavouriteItemIconPlay=R.drawable.ic_play;
        favouriteEntity.iFavouriteItemNativeAdRootLayout=R.id.favourite_item_rl_root_native_ads;
        favouriteEntity.iFavouriteItemNativeAdFrameLayout=R.id.favourite_item_fl_native_ad;
        favouriteEntity.iFavouriteItemNativeAdProgress=R.id.favourite_item_pb_native_ads;
        entityContainer.setFavouriteEntity(favouriteEntity);
    }

    /**
     * Takes no Context; stores the dialog layout, title, activate button and carrier spinner ids.
     */
    private void setCallerTuneDialogFragment(){
        CallertuneEntity callertuneEntity=new CallertuneEntity();
        callertuneEntity.iCallertuneLayout=R.layout.fragment_callertune_dialogue;
        callertuneEntity.iCallertuneTitle=R.id.tv_callertune_title;
        callertuneEntity.iCallertuneBtnActivate=R.id.btn_activate_callertune;
        callertuneEntity.iCallertuneSpinner=R.id.spinner_callertune_carrier;
        entityContainer.setCallertuneEntity(callertuneEntity);
    }

    /**
     * Three strings are resolved here, two URLs and the about text, each paired with the view id
     * that shows it.
     */
    private void setAboutUsFragment(Context context) {
        AboutEntity aboutEntity=new AboutEntity();
        aboutEntity.iAboutUsLayout=R.layout.fragment_about_us;
        aboutEntity.iIVClient=R.id.about_us_iv_client;
        aboutEntity.strClientUrl= context.getResources().getString(R.string.client_Url);
        aboutEntity.iIVBrabelor=R.id.about_us_iv_brabelor;
        aboutEntity.strBrabelorUrl=context.getResources().getString(R.string.brabelor_Url);
        aboutEntity.iTVAboutUs=R.id.about_us_tv_about;
        aboutEntity.strAboutUs=context.getResources().getString(R.string.about_us_content);
        aboutEntity.iTVFeedback=R.id.about_us_tv_rate;
        entityContainer.setAboutEntity(aboutEntity);
    }

    /**
     * Assigns static fields. Any code that reads them before this runs sees whatever they held
     * before.
     */
    private void setAppConstants(Context context){
        AppConstants.NetworkNotAvailable=context.getString(R.string.network_error_message);
		AppConstants.ServerErrorMessage=context.getString(R.string.server_error_message);
		AppConstants.DataNotAvailable= context.getString(R.string.data_not_available);
		AppConstants.DialogTitle = context.getString(R.string.app_name);
		// The same google_analytics string is also copied into IAPDetails.ANALYTICS_ID, so both
		// fields hold equal values after setup.
		AppConstants.Google_Analytics_ID=context.getString(R.string.google_analytics);
	    // Each ad unit id is copied from its own string resource, so changing an id needs only a
	    // resource edit.
	    AppConstants.ADMOB_APP_AD_UNIT_ID=context.getString(R.string.admob_ad_unit_id);
        AppConstants.ADMOB_BANNER_AD_UNIT_ID=context.getString(R.string.admob_banner_ad_unit_id);
		AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID=context.getString(R.string.admob_interstitial_ad_unit_id);
        AppConstants.ADMOB_NATIVE_AD_UNIT_ID=context.getString(R.string.admob_native_ad_unit_id);
        AppConstants.ADMOB_NATIVE_LIST_AD_UNIT_ID=context.getString(R.string.admob_native_list_ad_unit_id);
    }

    /**
     * Copies three string resources into IAPDetails static fields. No check is made on their
     * contents.
     */
    private void setUpIAPConstants(Context context){
        IAPDetails.strProductCode= context.getResources().getString(R.string.iap_product_code);
        // Copied exactly as the resource string; no decoding takes place here.
        IAPDetails.strBase64= context.getResources().getString(R.string.iap_base_key);
        IAPDetails.ANALYTICS_ID = context.getResources().getString(R.string.google_analytics);
    }

    /**
     * Covers two tabs, audio and video, each with its own recycler view, item layout and view ids.
     * Tab styling shares its drawables and toolbar colour with the pager builder.
     */
    private void setDownloadedListFragment(Context context) {
        DownloadedEntity downloadedEntity=new DownloadedEntity();
        downloadedEntity.iDownloadedLayout=R.layout.fragment_download;
        downloadedEntity.iDownloadedTabContainer=R.id.rl_tab_container_download;
        downloadedEntity.iDownloadedTabAudio=R.id.tv_tab_audio_download;
        downloadedEntity.iDownloadedTabVideo=R.id.tv_tab_video_download;
        downloadedEntity.iDownloadedRecyclerViewAudio=R.id.rv_downloaded_audio;
        downloadedEntity.iDownloadedRecyclerViewVideo=R.id.rv_downloaded_video;
        downloadedEntity.iRoundedLeftBack=R.drawable.rounded_left;
        downloadedEntity.iRoundedRightBack=R.drawable.rounded_right;
        downloadedEntity.iRoundedTransparentBack=R.drawable.rounded_transparant;
        downloadedEntity.iRoundedBackTextColor=ContextCompat.getColor(context, R.color.colorToolbar);
        // A fixed platform constant rather than a resource, so a theme or colour resource change
        // leaves this text colour unchanged.
        downloadedEntity.iRoundedTransparentBackTextColor=Color.WHITE;
        downloadedEntity.iDownloadedItemLayoutAudio=R.layout.item_download_audio;
        downloadedEntity.iDownloadedProgressAudio=R.id.pb_item_downloaded;
        downloadedEntity.iDownloadedFavourite=R.id.iv_favourite_downloaded;
        downloadedEntity.iDownloadedTitleAudio=R.id.tv_title_item_downloaded;
        downloadedEntity.iDownloadedArtistAudio=R.id.tv_artist_item_downloaded;
        downloadedEntity.iDownloadedAudio=R.id.iv_download_item_downloaded;
        downloadedEntity.iDownloadedCancelAudio=R.id.iv_download_cancel_item_downloaded;
        downloadedEntity.iDownloadedRingtoneAudio=R.id.iv_ringtone_item_downloaded;
        downloadedEntity.iDownloadedPlayingIcon=R.id.iv_play_pause_item_downloaded;
        // Resolved colours for the audio items, using the same four colour resources as the song
        // list and favourites builders.
        downloadedEntity.iDownloadedDefaultColorAudio=ContextCompat.getColor(context, R.color.colorTextNormal);
        downloadedEntity.iDownloadedHighlightColorAudio=ContextCompat.getColor(context, R.color.colorTextHighlighted);
        downloadedEntity.iDownloadedFavDefaultAudio=ContextCompat.getColor(context, R.color.colorFavourite);
        downloadedEntity.iDownloadedFavSelectedAudio=ContextCompat.getColor(context, R.color.colorFavouriteSel);
        downloadedEntity.iDownloadedNativeAdRootLayout=R.id.rl_native_view_item_downloaded;
        downloadedEntity.iDownloadedNativeAdFrameLayout=R.id.fl_native_ad_item_downloaded;
        downloadedEntity.iDownloadedNativeAdProgress=R.id.pb_native_ad_item_downloaded;
        // The video items get only a layout, title, artist and thumbnail. They have no download,
        // favourite or native-ad ids.
        downloadedEntity.iDownloadedItemLayoutVideo=R.layout.item_download_video;
        downloadedEntity.iDownloadedTitleVideo=R.id.tv_title_item_downloaded_video;
        downloadedEntity.iDownloadedArtistVideo=R.id.tv_artist_item_downloaded_video;
        downloadedEntity.iDownloadedThumbVideo=R.id.iv_thumb_item_downloaded_video;
        entityContainer.setDownloadedEntity(downloadedEntity);
    }

    /**
     * Stores R.raw.heart as the playing animation. All four colours are resolved at this call.
     */
    private void setSongListFragment(Context context) {
        SongsListEntity songsListEntity=new SongsListEntity();
        songsListEntity.iSongsListLayout=R.layout.fragment_song_list;
        songsListEntity.iSongsListRecyclerView=R.id.rv_song_list;
        songsListEntity.iSongsListItemLayout=R.layout.item_song_list;
        songsListEntity.iSongsListTitle=R.id.tv_title_item_songs_list;
        songsListEntity.iSongsListArtist=R.id.tv_artist_item_songs_list;
        songsListEntity.iSongsListDownload=R.id.iv_download_item_songs_list;
        songsListEntity.iSongsListPlaying=R.id.iv_play_pause_item_songs_list;
        songsListEntity.iSongsListPlayingAnimation =R.raw.heart;
        songsListEntity.iSongsListDownloadCancel=R.id.iv_download_cancel_item_songs_list;
        songsListEntity.iSongsListProgress=R.id.pb_item_songs_list;
        songsListEntity.iSongsListRingtone=R.id.iv_ringtone_item_songs_list;
        songsListEntity.iSongsListCallerTune=R.id.iv_caller_tune_item_songs_list;
        songsListEntity.iSongsListFavourite=R.id.iv_favourite_item_songs_list;
        songsListEntity.iSongsListDefaultColor=ContextCompat.getColor(context, R.color.colorTextNormal);
        songsListEntity.iSongsListHighlightColor=ContextCompat.getColor(context, R.color.colorTextHighlighted);
        songsListEntity.iSongsListIconFavDefault=ContextCompat.getColor(context, R.color.colorFavourite);
        songsListEntity.iSongsListIconFavSelected=ContextCompat.getColor(context, R.color.colorFavouriteSel);
        songsListEntity.iSongsListNativeAdRootLayout=R.id.rl_native_view_item_songs_list;
        songsListEntity.iSongsListNativeAdFrameLayout=R.id.fl_native_ad_item_songs_list;
        songsListEntity.iSongsListNativeAdProgress=R.id.pb_native_ad_item_songs_list;
        entityContainer.setSongsListEntity(songsListEntity);
    }

    /**
     * Its inner list uses item_song_list, the same layout as the single-list fragment. That is why
     * its item view ids match those stored by setSongListFragment.
     */
    private void setSongListPagerFragment(Context context) {
        SongsListPagerEntity songsListPagerEntity=new SongsListPagerEntity();
        songsListPagerEntity.iSongsListPagerLayout=R.layout.fragment_songs_list_pager;
        songsListPagerEntity.iSongListPagerTabContainer=R.id.rl_tab_container_pager;
        // The English and Hindi tabs each get a tab id, then a container, a view pager, left and
        // right arrows and a page label further down.
        songsListPagerEntity.iSongsListPagerEnglishTab=R.id.tv_tab_english;
        songsListPagerEntity.iSongsListPagerHindiTab=R.id.tv_tab_hindi;
        songsListPagerEntity.iRoundedLeftBack=R.drawable.rounded_left;
        songsListPagerEntity.iRoundedRightBack=R.drawable.rounded_right;
        songsListPagerEntity.iRoundedTransparentBack=R.drawable.rounded_transparant;
        // Tab styling matches the downloaded fragment: the same rounded drawables, the toolbar
        // colour resolved here, and a fixed white for the transparent state.
        songsListPagerEntity.iRoundedBackTextColor=ContextCompat.getColor(context, R.color.colorToolbar);
        songsListPagerEntity.iRoundedTransparentBackTextColor=Color.WHITE;
        songsListPagerEntity.iSongListPagerEnglishContainer=R.id.rl_pager_english;
        songsListPagerEntity.iSongListPagerEnglish=R.id.vp_english;
        songsListPagerEntity.iSongListPagerEnglishLeft=R.id.iv_left_pager_english;
        songsListPagerEntity.iSongListPagerEnglishRight=R.id.iv_right_pager_english;
        songsListPagerEntity.iSongListPagerEnglishLeft=R.id.iv_left_pager_english;
        songsListPagerEntity.iSongListPagerEnglishPage=R.id.tv_page_pager_english;
        songsListPagerEntity.iSongListPagerHindiContainer=R.id.rl_pager_hindi;
        songsListPagerEntity.iSongListPagerHindi=R.id.vp_hindi;
        songsListPagerEntity.iSongListPagerHindiLeft=R.id.iv_left_pager_hindi;
        songsListPagerEntity.iSongListPagerHindiRight=R.id.iv_right_pager_hindi;
        songsListPagerEntity.iSongListPagerHindiLeft=R.id.iv_left_pager_hindi;
        songsListPagerEntity.iSongListPagerHindiPage=R.id.tv_page_pager_hindi;
        // Two layouts: one for each pager page, which holds the recycler view, and item_song_list
        // for each song row inside it.
        songsListPagerEntity.iSongsListPagerItemLayout=R.layout.item_songs_pager;
        songsListPagerEntity.iSongsListPagerItemListLayout=R.layout.item_song_list;
        songsListPagerEntity.iSongsListPagerRecyclerView=R.id.rv_pager_item_song_pager;
        songsListPagerEntity.iSongsListPagerTitle=R.id.tv_title_item_songs_list;
        songsListPagerEntity.iSongsListPagerArtist=R.id.tv_artist_item_songs_list;
        songsListPagerEntity.iSongsListPagerDownload=R.id.iv_download_item_songs_list;
        songsListPagerEntity.iSongsListPagerDownloadCancel=R.id.iv_download_cancel_item_songs_list;
        songsListPagerEntity.iSongsListPagerProgress=R.id.pb_item_songs_list;
        songsListPagerEntity.iSongsListPagerRingtone=R.id.iv_ringtone_item_songs_list;
        songsListPagerEntity.iSongsListPagerCallerTune=R.id.iv_caller_tune_item_songs_list;
        songsListPagerEntity.iSongsListPagerFavourite=R.id.iv_favourite_item_songs_list;
        songsListPagerEntity.iSongListPagerPlayingIcon=R.id.iv_play_pause_item_songs_list;
        songsListPagerEntity.iSongsListPagerDefaultColor=ContextCompat.getColor(context, R.color.colorTextNormal);
        songsListPagerEntity.iSongsListPagerHighlightColor=ContextCompat.getColor(context, R.color.colorTextHighlighted);
        songsListPagerEntity.iSongsListPagerIconFavDefault=ContextCompat.getColor(context, R.color.colorFavourite);
        songsListPagerEntity.iSongsListPagerIconFavSelected=ContextCompat.getColor(context, R.color.colorFavouriteSel);
        songsListPagerEntity.iSongsListPagerNativeAdRootLayout=R.id.rl_native_view_item_songs_list;
        songsListPagerEntity.iSongsListPagerNativeAdFrameLayout=R.id.fl_native_ad_item_songs_list;
        songsListPagerEntity.iSongsListPagerNativeAdProgress=R.id.pb_native_ad_item_songs_list;
        entityContainer.setSongsListPagerEntity(songsListPagerEntity);
    }


}
