/*
 * Holds one entity object per kind, shared across the app through a lazily created static
 * instance. Callers look up an entity through its getter, as YoutubePresenter does with the
 * YouTube entity, and the matching setter must run first, because every field starts null and the
 * container creates none itself. Two static accessors also let the instance be read without
 * creation or replaced outright.
 */
package com.brabelor.automation.basecontainer;

import com.brabelor.automation.activities.base.entity.BaseEntity;
import com.brabelor.automation.activities.feedback.entity.FeedbackEntity;
import com.brabelor.automation.activities.photoactivity.entity.PhotoEntity;
import com.brabelor.automation.activities.player.entity.NativeAdvanceAdEntity;
import com.brabelor.automation.activities.player.entity.PlayerEntity;
import com.brabelor.automation.activities.rateus.entity.RateUsEntity;
import com.brabelor.automation.activities.videoplayer.entity.VideoPlayerEntity;
import com.brabelor.automation.activities.youtubeplayer.entity.YoutubeEntity;
import com.brabelor.automation.fragments.aboutus.entity.AboutEntity;
import com.brabelor.automation.fragments.callertune.entity.CallertuneEntity;
import com.brabelor.automation.fragments.downloaded.entity.DownloadedEntity;
import com.brabelor.automation.fragments.favourite.entity.FavouriteEntity;
import com.brabelor.automation.fragments.pager.entity.SongsListPagerEntity;
import com.brabelor.automation.fragments.singlelist.entity.SongsListEntity;
import com.brabelor.automation.fragments.video.entity.VideoEntity;
import com.brabelor.automation.fragments.wallpaper.entity.WallpaperEntity;

/**
 * The EntityContainer class holds all the entities of the application
 * in a single shared instance.
 */
public class EntityContainer {
	/**
	 * Null until getInstance first runs or setEntityContainer stores a value.
	 */
	private static EntityContainer entityContainer = null;
	/**
	 * All entity fields default to null; getters return null until the matching setter has been
	 * called, so callers such as YoutubePresenter check for null before use.
	 */
	private BaseEntity baseEntity;
	private CallertuneEntity callertuneEntity;
	private SongsListPagerEntity songsListPagerEntity;
	private FavouriteEntity favouriteEntity;
	private FeedbackEntity feedbackEntity;
	private RateUsEntity rateUsEntity;
    private PlayerEntity playerEntity;
    private VideoPlayerEntity videoPlayerEntity;
    private VideoEntity videoEntity;
    private PhotoEntity photoEntity;
    private WallpaperEntity wallpaperEntity;
    private NativeAdvanceAdEntity nativeAdvanceAdEntity;
    private AboutEntity aboutEntity;
    private DownloadedEntity downloadedEntity;
    private YoutubeEntity youtubeEntity;
    private SongsListEntity songsListEntity;

	/**
	 * Returns the shared container, creating it on first use
	 *
	 * @return Instance of EntityContainer.
	 */
	public static EntityContainer getInstance() {
		// The first call builds an empty container, and every later call returns it until
		// setEntityContainer replaces it.
		if (entityContainer == null) {
			entityContainer = new EntityContainer();
		}
		return entityContainer;
	}

    /**
     * Returns the stored reference as is, so changes made through it are visible to every holder
     * of the same entity.
     */
    public BaseEntity getBaseEntity() {
        return baseEntity;
    }

    public void setBaseEntity(BaseEntity baseEntity) {
        this.baseEntity = baseEntity;
    }

    public CallertuneEntity getCallertuneEntity() {
        return callertuneEntity;
    }

    public void setCallertuneEntity(CallertuneEntity callertuneEntity) {
        this.callertuneEntity = callertuneEntity;
    }

    public SongsListPagerEntity getSongsListPagerEntity() {
        return songsListPagerEntity;
    }

    public void setSongsListPagerEntity(SongsListPagerEntity songsListPagerEntity) {
        this.songsListPagerEntity = songsListPagerEntity;
    }

    public FavouriteEntity getFavouriteEntity() {
        return favouriteEntity;
    }

    public void setFavouriteEntity(FavouriteEntity favouriteEntity) {
        this.favouriteEntity = favouriteEntity;
    }

    public FeedbackEntity getFeedbackEntity() {
        return feedbackEntity;
    }

    public void setFeedbackEntity(FeedbackEntity feedbackEntity) {
        this.feedbackEntity = feedbackEntity;
    }

	public RateUsEntity getRateUsEntity() {
		return rateUsEntity;
	}

	public void setRateUsEntity(RateUsEntity rateUsEntity) {
		this.rateUsEntity = rateUsEntity;
	}

    public PlayerEntity getPlayerEntity() {
        return playerEntity;
    }

    public void setPlayerEntity(PlayerEntity playerEntity) {
        this.playerEntity = playerEntity;
    }

    public NativeAdvanceAdEntity getNativeAdvanceAdEntity() {
        return nativeAdvanceAdEntity;
    }

    public void setNativeAdvanceAdEntity(NativeAdvanceAdEntity nativeAdvanceAdEntity) {
        this.nativeAdvanceAdEntity = nativeAdvanceAdEntity;
    }

    public VideoPlayerEntity getVideoPlayerEntity() {
        return videoPlayerEntity;
    }

    public void setVideoPlayerEntity(VideoPlayerEntity videoPlayerEntity) {
        this.videoPlayerEntity = videoPlayerEntity;
    }

    public VideoEntity getVideoEntity() {
        return videoEntity;
    }

    public void setVideoEntity(VideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    /**
     * Read by YoutubePresenter.initYoutubeEntity; a null here makes the presenter finish its view
     * instead of passing the entity on.
     */
    public YoutubeEntity getYoutubeEntity() {
        return youtubeEntity;
    }

    /**
     * Stores the entity reference without copying; storing null makes later presenter lookups
     * finish the view.
     */
    public void setYoutubeEntity(YoutubeEntity youtubeEntity) {
        this.youtubeEntity = youtubeEntity;
    }

    public PhotoEntity getPhotoEntity() {
        return photoEntity;
    }

    public void setPhotoEntity(PhotoEntity photoEntity) {
        this.photoEntity = photoEntity;
    }

    public WallpaperEntity getWallpaperEntity() {
        return wallpaperEntity;
    }

    public void setWallpaperEntity(WallpaperEntity wallpaperEntity) {
        this.wallpaperEntity = wallpaperEntity;
    }

    public AboutEntity getAboutEntity() {
        return aboutEntity;
    }

    public void setAboutEntity(AboutEntity aboutEntity) {
        this.aboutEntity = aboutEntity;
    }

    public DownloadedEntity getDownloadedEntity() {
        return downloadedEntity;
    }

    public void setDownloadedEntity(DownloadedEntity downloadedEntity) {
        this.downloadedEntity = downloadedEntity;
    }

    /**
     * Unlike getInstance, this returns the static field without creating it, so it gives null
     * before the first getInstance call or after null was set.
     */
    public static EntityContainer getEntityContainer() {
        return entityContainer;
    }

    /**
     * Replaces the shared instance for all later getInstance calls; passing null discards every
     * stored entity, and the next getInstance builds a fresh container with all fields null.
     * Objects that cached the old instance, as YoutubePresenter does in its constructor, keep
     * using it.
     */
    public static void setEntityContainer(EntityContainer entityContainer) {
        EntityContainer.entityContainer = entityContainer;
    }

    public SongsListEntity getSongsListEntity() {
        return songsListEntity;
    }

    public void setSongsListEntity(SongsListEntity songsListEntity) {
        this.songsListEntity = songsListEntity;
    }
}
