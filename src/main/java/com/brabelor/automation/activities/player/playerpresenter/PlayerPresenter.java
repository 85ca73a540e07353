/*
 * Drives the player screen through the PlayerView interface. It hands the two shared layout
 * entities to the view, or finishes the activity when either is missing. It shows or hides the
 * download button from the current song's download status. It requests a native ad only when ads
 * are on and the purchase is not done, showing a loader first; each of the three ad callbacks
 * hides that loader before passing the install ad, content ad or error code back to the view.
 */
package com.brabelor.automation.activities.player.playerpresenter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.activities.player.activity.PlayerActivity;
import com.brabelor.automation.activities.player.playerview.PlayerView;
import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.dm.DownloadManager;
import com.brabelor.iap.constants.IAPDetails;
import com.brabelor.iap.payment.InAppMain;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.preference.BasePreferences;

public class PlayerPresenter {
	/**
	 * Shared singleton; whether both of its entities are present decides if the screen can be set
	 * up at all.
	 */
	private EntityContainer entityContainer = EntityContainer.getInstance();
	private PlayerView playerView;
	private InAppMain inAppMain;
	private BasePreferences basePreferences;

	public PlayerPresenter(PlayerView aView) {
		playerView = aView;
		// The cast throws ClassCastException unless the view's context is a PlayerActivity. The
		// purchase helper is used later to skip ads once the product is bought.
		inAppMain = new InAppMain((PlayerActivity) playerView.getAppContext());
		basePreferences = new BasePreferences(playerView.getAppContext());
	}

	public void initPlayerEntity() {
		// Both entities are needed. If either is null, nothing is passed to the view and the
		// activity finishes instead.
		if (entityContainer.getPlayerEntity() != null && entityContainer.getNativeAdvanceAdEntity() != null) {
			playerView.getPlayerEntity(entityContainer.getPlayerEntity());
			playerView.getNativeAdvanceAdEntity(entityContainer.getNativeAdvanceAdEntity());
		} else {
			// Entities not available, terminate
			playerView.finishActivity();
		}

	}

	public void checkSongStatus(DownloadManager aDM) {
		if (aDM != null) {
			// The status is looked up by the song URL held in the static BaseActivity.strSongURL,
			// not by a parameter. A null manager leaves the button as it is.
			DownloadManager.Status aStatus = aDM.getStatus(BaseActivity.strSongURL);
			// Completed, running or queued downloads hide the button; any other status shows it.
			if (aStatus == DownloadManager.Status.COMPLETE || aStatus == DownloadManager.Status.IN_PROGRESS || aStatus == DownloadManager.Status.IN_QUEUE) {
				playerView.hideDownloadButton();
			} else {
				playerView.showDownloadButton();
			}
		}
	}
	
	public void showNativeAdvanceId() {
		// Ads load only when native ads are switched on and the product purchase is not done.
		if (AppConstants.bAdMobNativeActive && !inAppMain.checkIAPDone(IAPDetails.strProductCode)) {
			/* Retrieve Native Advance add ID */
			String strNativeAdID = basePreferences.getSavedString(AppConstants.ADMOB_NATIVE_ID, AppConstants.ADMOB_NATIVE_AD_UNIT_ID);
			// A null or empty id skips the request, so the loader is shown only when a request is
			// really made.
			if (strNativeAdID != null && !strNativeAdID.equals("")) {
				/* Populate Native Advance Add */
				playerView.showLoader();
				loadNativeAdvanceAd(strNativeAdID);

			}
		}
	}
	
	/**
	 * This method loads native ads used on Player Screen
	 * 
	 * @param strNativeAdID
	 *            Native Ad unit id
	 */
	private void loadNativeAdvanceAd(final String strNativeAdID) {
		/**
		 * Video ads start muted so their sound does not mix with the
		 * application's sound
		 */
		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
		NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
		// One loader accepts either ad format. Whichever format is served triggers its own
		// callback, and a failure goes to the ad listener instead.
		AdLoader adLoader = new AdLoader.Builder(playerView.getAppContext(), strNativeAdID)
				.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
					@Override
					public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
						playerView.hideLoader();
						playerView.populateInstallAdvanceAd(nativeAppInstallAd);
					}
				}).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
					@Override
					public void onContentAdLoaded(NativeContentAd nativeContentAd) {
						playerView.hideLoader();
						playerView.populateContentAdvanceAd(nativeContentAd);
					}
				}).withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						// The loader must be hidden here too; on failure neither load callback
						// runs, so it would otherwise stay visible.
						playerView.hideLoader();
						playerView.nativeAdvanceAdFailed(errorCode);
					}
				}).withNativeAdOptions(adOptions).build();
		// Sends a default request with no extra parameters; the result arrives later through one
		// of the callbacks above.
		adLoader.loadAd(new AdRequest.Builder().build());
	}
}
