/*
 * Hosts the player screen and rebuilds it entirely from ids supplied by its presenter. onCreate
 * only builds the PlayerPresenter and asks it to initialise, and nothing is laid out until
 * getPlayerEntity delivers a PlayerEntity. That callback sets the layout, prepares the download
 * manager, binds the widgets, starts a one-second refresh loop and requests a native ad. The
 * presenter then pushes ad, loader and download-button changes back through the PlayerView
 * methods. Each control button finishes the activity with its own result code, and back-navigation
 * always stops the refresh loop before finishing.
 */
package com.brabelor.automation.activities.player.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.SimpleColorFilter;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.brabelor.automation.activities.base.model.BaseModel;
import com.brabelor.automation.activities.player.constants.IPlayerConstants;
import com.brabelor.automation.activities.player.entity.NativeAdvanceAdEntity;
import com.brabelor.automation.activities.player.entity.PlayerEntity;
import com.brabelor.automation.activities.player.playerpresenter.PlayerPresenter;
import com.brabelor.automation.activities.player.playerview.PlayerView;
import com.brabelor.dm.DownloadActivity;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.constants.IBaseConstant;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.util.List;

/**
 * <h>PlayerActivity</h>
 * 
 * <p>
 * Create Player activity for a particular song
 * </p>
 */
public class PlayerActivity extends DownloadActivity implements View.OnClickListener, PlayerView {
	private static final String TAG = "PlayerActivity";

	/**
	 * Holds the activity itself, so getAppContext returns an activity context rather than the
	 * application context.
	 */
	private Context context;

	/**
	 * Stays null until getPlayerEntity runs, and every view lookup reads its ids, so no view
	 * method may be called before that callback.
	 */
	private PlayerEntity mPlayerEntity;
	/**
	 * Supplies layout and child ids for both native ad formats, so it must be set through
	 * getNativeAdvanceAdEntity before either populate method runs.
	 */
	private NativeAdvanceAdEntity mNativeAdvanceAdEntity;
	
	private FrameLayout flNativeAd;
	private ProgressBar pbLoader;

	private LottieAnimationView lottieAnimationView;

	private TextView tvTotalTime, tvCurrentTime;
	private SeekBar sbSongProgress;
	/**
	 * Always refers to the single pending tick, because every startTimer call overwrites it;
	 * onBackPressed depends on this to cancel the right callback.
	 */
	private Runnable runnableProgress;
	/**
	 * Built during construction on the main thread, so its callbacks run on the main looper and
	 * may update widgets directly.
	 */
	Handler handlerProgress = new Handler();

	private BaseUtilities baseUtilities;
	BaseModel baseModel;
	/**
	 * Taken from the BaseModel singleton in initViews; the refresh loop asks it whether the shared
	 * media player is playing.
	 */
	BaseModel.OnBaseActivityListener onBaseActivityListener;

	private ImageView ivRepeat;
	private ImageView ivClose;
	private ImageView ivPlayPause;
	private ImageView ivNext;
	private ImageView ivPrevious;
	private ImageView ivDownload;
	
	private PlayerPresenter playerPresenter;
	private DownloadManager downloadManager;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		playerPresenter = new PlayerPresenter(this);
		playerPresenter.initPlayerEntity();
	}

	@Override
	public void onStart() {
		super.onStart();
		// this will send a hit on starting of this Activity
		AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID, "Player Activity Started");
	}

	@Override
	public void onStop() {
		// this will stop sending hits
		AnalyticsHelper.getInstance(this).onStop("Player Activity Stopped");
		super.onStop();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Removes the pending tick before finishing, so the self-rescheduling loop stops and no
		// longer touches this activity's views; every button press also ends here through
		// onActionPerformed.
		handlerProgress.removeCallbacks(runnableProgress);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// However the screen ends (finishActivity or a configuration change too), the refresh loop
		// stops with it.
		handlerProgress.removeCallbacks(runnableProgress);
		super.onDestroy();
	}

	/**
	 * <h1>setAnalyticsData</h1>
	 * 
	 * <p>Set Analytics Data</p>
	 * 
	 * @param analyticsEventLabel
	 *            Analytics Event Label
	 */
	public void setAnalyticsData(String analyticsEventLabel) {
		// Passes the same label as both the event action and the event label, with no value.
		AnalyticsHelper.getInstance(this).TrackEvent("Player Activity", analyticsEventLabel, analyticsEventLabel, null);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.brabelor.automation.activities.player.playerview.PlayerView#getPlayerEntity(com.brabelor.automation.activities.player.entity.PlayerEntity)
	 */
	@Override
	public void getPlayerEntity(PlayerEntity playerEntity) {
		mPlayerEntity = playerEntity;
		// The whole screen comes from the presenter's layout id, so this must run before initViews
		// performs any findViewById.
		setContentView(mPlayerEntity.iPlayerLayout);
		
		// Must come before initViews, which hands downloadManager to the presenter's
		// checkSongStatus.
		setUpDownloadManager();
		initViews();
		setUpViews();
		// Show native advance Ad's
		playerPresenter.showNativeAdvanceId();
	}
	
 	/**
 	 * <h1>setUpDownloadManager</h1>
 	 * 
 	 * <p>Initialize download manager with background, cellular and autostart mode as true</p>
 	 */
	private void setUpDownloadManager() {
		downloadManager = getDownloadManager();
		// getDownloadManager may return null, in which case no download modes are set and
		// checkSongStatus later receives null.
		if (downloadManager != null) {
			downloadManager.setDownloadBackground(true);
			downloadManager.setDownloadCellular(true);
			downloadManager.setDownloadAutoStart(true);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.brabelor.automation.activities.player.playerview.PlayerView#getNativeAdvanceAdEntity(com.brabelor.automation.activities.player.entity.NativeAdvanceAdEntity)
	 */
	@Override
	public void getNativeAdvanceAdEntity(NativeAdvanceAdEntity nativeAdvanceAdEntity) {
		mNativeAdvanceAdEntity = nativeAdvanceAdEntity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.brabelor.automation.activities.player.playerview.PlayerView#showDownloadButton()
	 */
	@Override
	public void showDownloadButton() {
		ivDownload.setVisibility(View.VISIBLE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabelor.automation.activities.player.playerview.PlayerView#hideDownloadButton()
	 */
	@Override
	public void hideDownloadButton() {
		// INVISIBLE rather than GONE, so the button keeps its slot and the other controls do not
		// move.
		ivDownload.setVisibility(View.INVISIBLE);
	}

	/*
	 * (non-Javadoc)
	 * @see com.brabelor.automation.activities.player.playerview.PlayerView#populateInstallAdvanceAd(com.google.android.gms.ads.formats.NativeAppInstallAd)
	 */
	@Override
	public void populateInstallAdvanceAd(NativeAppInstallAd nativeAppInstallAd) {
		setAnalyticsData("Native Advance Install Ad Loaded");
		
		// Inflated with no parent, so the view is not attached until it is added to flNativeAd
		// below.
		NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(mNativeAdvanceAdEntity.iNativeInstallAdLayout, null);
		// Assign native ad object to the native view.
		showNativeInstallAd(nativeAppInstallAd, adView);
		// Clears the container first, so a newly loaded ad replaces any earlier one rather than
		// stacking beside it.
		flNativeAd.removeAllViews();
		flNativeAd.addView(adView);
	}

	/**
	 * <h1>showNativeInstallAd</h1>
	 * <p>
	 * Populate the Native Install Ad
	 * </p>
	 *
	 * @param nativeAppInstallAd
	 *            InstallAd Object
	 * @param adView
	 *            View to populate
	 */
	private void showNativeInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
		// The same controller is queried further down to choose between the media view and the
		// still image.
		VideoController mVideoController = nativeAppInstallAd.getVideoController();
		// Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
		// VideoController will call methods on this object when events occur in the video
		// lifecycle.
		mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});

		// Looked up here but only registered as the ad's media view when the ad has video content.
		MediaView mediaView = adView.findViewById(mNativeAdvanceAdEntity.iNativeInstallMVVideo);

		// Register the view used for each individual asset.
		adView.setHeadlineView(adView.findViewById(mNativeAdvanceAdEntity.iNativeInstallTVHeadline));
		adView.setBodyView(adView.findViewById(mNativeAdvanceAdEntity.iNativeInstallTVBodyContent));
		adView.setPriceView(adView.findViewById(mNativeAdvanceAdEntity.iNativeInstallTVPrice));
		adView.setCallToActionView(adView.findViewById(mNativeAdvanceAdEntity.iNativeInstallBTNCallToAction));
		adView.setImageView(adView.findViewById(mNativeAdvanceAdEntity.iNativeInstallIVImage));
		adView.setIconView(adView.findViewById(mNativeAdvanceAdEntity.iNativeInstallIVAppIcon));
		adView.setStarRatingView(adView.findViewById(mNativeAdvanceAdEntity.iNativeInstallRBRating));
		adView.setStoreView(adView.findViewById(mNativeAdvanceAdEntity.iNativeInstallTVStore));

		// Populate the ad view with the ad assets.
		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
		((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

		// Only the first image is shown; when the list is empty the image view keeps whatever its
		// layout gave it.
		List<NativeAd.Image> images = nativeAppInstallAd.getImages();
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		// Some aren't guaranteed, however, so check that they aren't null.
		if (nativeAppInstallAd.getPrice() == null) {
			// Optional assets that are null are hidden with INVISIBLE, which keeps the layout's
			// spacing the same whether or not the ad carries them.
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
		}

		if (nativeAppInstallAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
		}

		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		// Exactly one of the video and the image is shown: with video the image view is GONE,
		// without it the media view is GONE.
		if (mVideoController.hasVideoContent()) {
			adView.setMediaView(mediaView);
			adView.getImageView().setVisibility(View.GONE);
			mediaView.setVisibility(View.VISIBLE);
		} else {
			adView.getImageView().setVisibility(View.VISIBLE);
			mediaView.setVisibility(View.GONE);
		}

		// This method tells the Google Mobile Ads SDK that you have finished populating your
		// native ad view with this native ad.
		adView.setNativeAd(nativeAppInstallAd);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.brabelor.automation.activities.player.playerview.PlayerView#populateContentAdvanceAd(com.google.android.gms.ads.formats.NativeContentAd)
	 */
	@Override
	public void populateContentAdvanceAd(NativeContentAd nativeContentAd) {
		setAnalyticsData("Native Advance Content Ad Loaded");
		
		// Follows the same steps as the install ad, using the content-ad layout from
		// mNativeAdvanceAdEntity.
		NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(mNativeAdvanceAdEntity.iNativeContentAdLayout, null);
		// Assign native ad object to the native view.
		showNativeContentAd(nativeContentAd, adView);
		flNativeAd.removeAllViews();
		flNativeAd.addView(adView);
	}
	
	/**
	 * <h1>showNativeContentAd</h1>
	 * <p>
	 * Populate the Native Content Ad
	 * </p>
	 *
	 * @param nativeContentAd
	 *            ContentAd Object
	 * @param adView
	 *            View to populate
	 */
	private void showNativeContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {
		adView.setHeadlineView(adView.findViewById(mNativeAdvanceAdEntity.iNativeContentTVHeadline));
		adView.setImageView(adView.findViewById(mNativeAdvanceAdEntity.iNativeContentIVContentImage));
		adView.setBodyView(adView.findViewById(mNativeAdvanceAdEntity.iNativeContentTVBodyContent));
		adView.setCallToActionView(adView.findViewById(mNativeAdvanceAdEntity.iNativeContentBTNCallToAction));
		adView.setLogoView(adView.findViewById(mNativeAdvanceAdEntity.iNativeContentIVContentLogo));
		// The advertiser view must be registered here because it is cast to TextView and filled
		// below.
		adView.setAdvertiserView(adView.findViewById(mNativeAdvanceAdEntity.iNativeContentTVAdvertiser));

		// Some assets are guaranteed to be in every NativeContentAd.
		((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
		((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

		// As with the install ad, only the first image is used, and an empty list leaves the image
		// view untouched.
		List<NativeAd.Image> images = nativeContentAd.getImages();
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		// Some aren't guaranteed, however, and should be checked.
		NativeAd.Image logoImage = nativeContentAd.getLogo();
		// Only the logo is checked for null; the remaining text assets are set without a check.
		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		// This method tells the Google Mobile Ads SDK that you have finished populating your
		// native ad view with this native ad.
		adView.setNativeAd(nativeContentAd);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.brabelor.automation.activities.player.playerview.PlayerView#nativeAdvanceAdFailed(int)
	 */
	@Override
	public void nativeAdvanceAdFailed(int errorCode) {
		// Records the failure as an analytics event with the numeric error code appended to the
		// label.
		setAnalyticsData("Native Advance Install Ad Failed To Load : " + errorCode);
	}
	
	@Override
	public void showLoader() {
		pbLoader.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoader() {
		// GONE rather than INVISIBLE, so the hidden loader takes up no space.
		pbLoader.setVisibility(View.GONE);
	}

	/**
	 * <h1>initViews</h1>
	 * 
	 * <p>
	 * Initializes layout widgets
	 * </p>
	 */
	private void initViews() {
		// Used to format times in the refresh loop and to show the now-playing snackbar.
		baseUtilities = new BaseUtilities(this);
		baseModel = BaseModel.getInstance();
		onBaseActivityListener = baseModel.getOnBaseActivityListener();

		ivRepeat = findViewById(mPlayerEntity.iIvRepeat);
		ivClose = findViewById(mPlayerEntity.iIvClose);
		ivPlayPause = findViewById(mPlayerEntity.iIvPlayPause);
		ivNext = findViewById(mPlayerEntity.iIvNext);
		ivPrevious = findViewById(mPlayerEntity.iIvPrevious);
		ivDownload = findViewById(mPlayerEntity.iIvDownload);

		tvCurrentTime = findViewById(mPlayerEntity.iTvCurrentTime);
		tvTotalTime = findViewById(mPlayerEntity.iTvTotalTime);
		sbSongProgress = findViewById(mPlayerEntity.iSBProgress);
		pbLoader = findViewById(mPlayerEntity.iPBLoader);
		flNativeAd = findViewById(mPlayerEntity.iFLNativeAdvanceAd);

		// All six controls share the one onClick, which tells them apart by identity.
		ivRepeat.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		ivPlayPause.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivPrevious.setOnClickListener(this);
		ivDownload.setOnClickListener(this);
		// Runs after the listeners are attached, with whatever setUpDownloadManager stored, which
		// may be null.
		playerPresenter.checkSongStatus(downloadManager);
		lottieAnimationView = findViewById(mPlayerEntity.iIvPlayerAnimatedView);

		new SimpleColorFilter(0xFFFFFF00);

		// Starts the refresh loop; its first tick comes one second later and the loop keeps going
		// until onBackPressed or onDestroy cancels it.
		startTimer();
	}

	/**
	 * <h1>setUpViews</h1>
	 * 
	 * <p>
	 * Sets everything on the layout widgets
	 * </p>
	 */
	private void setUpViews() {
		Bundle mBundle = getIntent().getExtras();
		// The extras are optional, so a launch without them keeps the layout's default title and
		// repeat icon.
		if (mBundle != null) {
			if (mBundle.containsKey("PLAYER_SONG_TITLE")) {
				String songTitle = mBundle.getString("PLAYER_SONG_TITLE");
				if (songTitle != null) {
					((TextView) findViewById(mPlayerEntity.iTvSongTitle)).setText(songTitle);
					// The snackbar only appears when a non-null title arrives under the
					// PLAYER_SONG_TITLE key.
					baseUtilities.showSnackBar("Now Playing \"" + songTitle + "\"");
				}
			}
			if (mBundle.containsKey("PLAYER_REPEAT")) {
				int drawable = mBundle.getInt("PLAYER_REPEAT");
				// A value of 0 is skipped; getInt also returns 0 when the stored value is not an
				// int.
				if (drawable != 0) {
					ivRepeat.setImageResource(drawable);
				}
			}
		}
	}
	
	@Override
	public Context getAppContext() {
		return context;
	}
	
	@Override
	public void finishActivity() {
		finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View mClickedView) {
		// Each control sends its PLAYER_RESULT_* code, while close sends DEFAULT_CLOSE, meaning no
		// result is set.
		if (mClickedView == ivRepeat) {
			onActionPerformed(IBaseConstant.PLAYER_RESULT_REPEAT);
		} else if (mClickedView == ivPlayPause) {
			onActionPerformed(IBaseConstant.PLAYER_RESULT_PLAY_PAUSE_CLICKED);
		} else if (mClickedView == ivNext) {
			onActionPerformed(IBaseConstant.PLAYER_RESULT_NEXT_CLICKED);
		} else if (mClickedView == ivPrevious) {
			onActionPerformed(IBaseConstant.PLAYER_RESULT_PREVIOUS_CLICKED);
		} else if (mClickedView == ivDownload) {
			onActionPerformed(IBaseConstant.PLAYER_RESULT_DOWNLOAD_CLICKED);
		} else if (mClickedView == ivClose) {
			onActionPerformed(IPlayerConstants.DEFAULT_CLOSE);
		}
	}

	/**
	 * <h1>onActionPerformed</h1>
	 * 
	 * <p>
	 * After all actions have been done this method finishes this activity and passes appropriate result code
	 * </p>
	 * 
	 * @param resultCode
	 *            Result code for specific action performed, DEFAULT_CLOSE for close
	 */
	private void onActionPerformed(int resultCode) {
		// Close passes DEFAULT_CLOSE and skips setResult, so the activity finishes with its default
		// result code.
		if (resultCode != IPlayerConstants.DEFAULT_CLOSE) {
			setResult(resultCode);
		}
		// Called directly so that every action goes through the same cleanup of the pending tick
		// followed by finish.
		onBackPressed();
	}

	/**
	 * <h1>startTimer</h1>
	 * 
	 * <p>
	 * To run timer thread to calculate current time and set seek bar progress
	 * </p>
	 */
	private void startTimer() {
		// this runnable is executed every second to update progress
		runnableProgress = new Runnable() {
			@Override
			public void run() {
				// Reads the field rather than this runnable; the tick only refreshes while a
				// runnable is still stored there.
				if (runnableProgress != null) {
					updateSongProgress();
				}
			}
		};
		// Posts the tick once only; the loop continues because each tick calls startTimer again.
		handlerProgress.postDelayed(runnableProgress, IPlayerConstants.SONG_PROGRESS_UPDATE_TIME);
	}

	/**
	 * <h1>updateSongProgress</h1>
	 * 
	 * <p>
	 * this method is executed every second by the runnable to update the progress
	 * </p>
	 */
	private void updateSongProgress() {
		// schedule the next tick
		startTimer();
		// The next tick is already scheduled before this refresh runs.
		updateSeekBarProgress();
	}
	
	/**
	 * <h1>updateSeekBarProgress</h1>
	 * 
	 * <p>
	 * Updates Seek Bar progress according to media player current progress and sets the current time and total time
	 * accordingly
	 * </p>
	 */
	private void updateSeekBarProgress() {
		// Resets when the progress is above the max: the bar returns to 0 out of 1000 and the play
		// icon is shown.
		if (sbSongProgress.getProgress() > sbSongProgress.getMax()) {
			sbSongProgress.setMax(1000);
			sbSongProgress.setProgress(0);
			ivPlayPause.setImageResource(mPlayerEntity.iPlayIcon);
		} else {
			// While the shared player is playing, progress and max become its position and
			// duration, which MediaPlayer reports in milliseconds; for example, 65000 out of
			// 180000 puts the thumb about 36% along.
			if (onBaseActivityListener.checkPlayerPlaying()) {
				sbSongProgress.setProgress(baseModel.getMediaPlayer().getCurrentPosition());
				sbSongProgress.setMax(baseModel.getMediaPlayer().getDuration());
				// Times are shown only while the position is before the end; once the position
				// reaches the duration, both labels are set from 0.
				if (baseModel.getMediaPlayer().getCurrentPosition() < baseModel.getMediaPlayer().getDuration()) {
					tvCurrentTime.setText(baseUtilities.getTimeInMMSS(baseModel.getMediaPlayer().getCurrentPosition()));
					tvTotalTime.setText(baseUtilities.getTimeInMMSS(baseModel.getMediaPlayer().getDuration()));
				} else {
					tvCurrentTime.setText(baseUtilities.getTimeInMMSS(0));
					tvTotalTime.setText(baseUtilities.getTimeInMMSS(0));
				}
				// The icon reflects the player's state on every tick, showing pause while playing
				// and play otherwise.
				ivPlayPause.setImageResource(mPlayerEntity.iPauseIcon);
			} else {
				ivPlayPause.setImageResource(mPlayerEntity.iPlayIcon);
			}
		}
	}

	/**
	 * This screen ignores download progress and status callbacks from DownloadActivity; download
	 * handling goes through the presenter.
	 */
	@Override
	public void onItemDownloadProgressChanged(String downloadingUrl, int downloadProgress) {

	}

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath) {

	}

	@Override
	public void onDownloadStatusChanged(DownloadManager.Status status, String url, String filePath) {

	}
}
