/*
 * Callbacks the video presenter uses to drive its activity: delivering the entity, showing,
 * updating and hiding progress, and starting local, decoded or server playback or the offline
 * notice.
 */
package com.brabelor.automation.activities.videoplayer.videoview;

import com.brabelor.automation.activities.videoplayer.entity.VideoPlayerEntity;
import com.brabelor.mvp.view.BaseView;

/**
 * Interface for the MVP View parts implemented by VideoPlayerActivity class.
 *
 */
public interface VideoPlayerView extends BaseView
{
	/**
	 * to get values from Video Player Entity.
	 *
	 * @param mVideoPlayerEntity
	 */
	void getVideoEntity(VideoPlayerEntity mVideoPlayerEntity);

	void showProgressMsg(String message);
	void showProgress();
	void hideProgress();
	void offlineDialog();
	void playFromServer();
	void playDecodedVideo(String strVideoPath);
	void playFromLocal();


}
