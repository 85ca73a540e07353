/*
 * Decides how the video player view gets its video and drives it through VideoPlayerView
 * callbacks. initVideoEntity hands the entity stored in EntityContainer to the view, or finishes
 * the view when none is stored. checkVideo then picks local decryption, server streaming or an
 * offline notice. getDecodedVideo decrypts the local file through BaseActivity and reports
 * progress and the result back to the view.
 */
package com.brabelor.automation.activities.videoplayer.videopresenter;

import com.brabelor.aescodec.utility.EncryptDecryptUtils;
import com.brabelor.automation.activities.base.activity.BaseActivity;
import com.brabelor.automation.activities.videoplayer.videoview.VideoPlayerView;
import com.brabelor.automation.basecontainer.EntityContainer;
import com.brabelor.mvp.utilities.common.BaseUtilities;

import java.io.File;

/**
 * Presenter of the Application that connect the Model and View part.
 *
 */
public class VideoPlayerPresenter
{
	private VideoPlayerView videoPlayerView;
	private BaseUtilities baseUtilities;
	private EntityContainer entityContainer=EntityContainer.getInstance();

	/**
	 * constructor to set the MVP View.
	 *
	 */
	public VideoPlayerPresenter(VideoPlayerView videoPlayerView)
	{
		this.videoPlayerView = videoPlayerView;
		// The view's context must be ready at construction, because BaseUtilities is built from it
		// here.
		baseUtilities = new BaseUtilities(videoPlayerView.getAppContext());
	}

	/**
	 * to display the video player content on the activity
	 */
	public void initVideoEntity()
	{
		if (entityContainer.getVideoPlayerEntity()!= null)
		{
			videoPlayerView.getVideoEntity(entityContainer.getVideoPlayerEntity());
		}
		else
		{
			videoPlayerView.finishActivity();
		}
	}

	/**
	 * Plays the local video, or the server video when online.
	 *
	 * @param bLocal
	 */
	public void checkVideo(boolean bLocal)
	{
		if (bLocal)
		{
			videoPlayerView.playFromLocal();
		}
		else
		{
			// Only the streaming path checks connectivity; the local path never does.
			if (baseUtilities.isOnline())
			{
				videoPlayerView.playFromServer();
			}
			else
			{
				videoPlayerView.offlineDialog();
			}
		}
	}

	public void getDecodedVideo(String strVideoUrl, final String strFilePath)
	{
		// The dialog opened here has its message updated by OnDecryptionProgress while decryption
		// runs.
		videoPlayerView.showProgress();

		new BaseActivity().decryptVideo(videoPlayerView.getAppContext(),
				strFilePath, strVideoUrl,
				new EncryptDecryptUtils.DecryptionCallback()
		{

			@Override
			public void OnDecryptionSuccess(Object object)
			{

				// A null result falls back to streaming the URL passed as strVideoUrl. A non-null
				// result is treated as the decrypted file's path and is played if that file
				// exists; else the URL is streamed too.
				if (object != null)
				{
					File file = new File((String) object);

					if (file.exists())
					{
						videoPlayerView.hideProgress();
						videoPlayerView.playDecodedVideo((String) object);

					}
					else
					{
						videoPlayerView.hideProgress();
						videoPlayerView.playFromServer();
					}

				} else
				{
					videoPlayerView.hideProgress();
					videoPlayerView.playFromServer();
				}

			}

			@Override
			public void OnDecryptionProgress(int progressPercent)
			{
				videoPlayerView.showProgressMsg(String.valueOf(progressPercent));

			}
		});
	}
}
