/*
 * Contract that the player screen implements for PlayerPresenter. It receives the two layout
 * entities, a loaded install or content ad or an ad error code, and calls to toggle the loader and
 * the download button. Context access and finishing come from BaseView.
 */
package com.brabelor.automation.activities.player.playerview;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.brabelor.automation.activities.player.entity.NativeAdvanceAdEntity;
import com.brabelor.automation.activities.player.entity.PlayerEntity;
import com.brabelor.mvp.view.BaseView;

public interface PlayerView extends BaseView {

	public void getPlayerEntity(PlayerEntity aPlayerEntity);

	public void getNativeAdvanceAdEntity(NativeAdvanceAdEntity aNativeEntity);

	public void nativeAdvanceAdFailed(int iErrorCode);

	public void populateInstallAdvanceAd(NativeAppInstallAd aNativeAppInstallAd);

	public void populateContentAdvanceAd(NativeContentAd aNativeContentAd);

	public void hideLoader();
	
	public void showLoader();

	public void showDownloadButton();

	public void hideDownloadButton();

}
