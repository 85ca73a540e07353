/*
 * Plays one video in a VideoView, either a decrypted local file or a remote URL, with
 * VideoPlayerPresenter making the decisions. onCreate asks the presenter for the entity held in
 * EntityContainer, and the presenter calls back getVideoEntity. That method inflates the layout,
 * wires the VideoView, reads the Intent extras and hands bLocal back to checkVideo. The presenter
 * then calls playFromLocal, playFromServer or offlineDialog. A single ProgressDialog is shown
 * while loading and hidden once the player is prepared or fails. The playback position is saved in
 * onPause and restored in onResume.
 */
package com.brabelor.automation.activities.videoplayer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brabelor.aescodec.utility.EncryptDecryptUtils;
import com.brabelor.automation.activities.videoplayer.constants.IVideoPlayerConstants;
import com.brabelor.automation.activities.videoplayer.entity.VideoPlayerEntity;
import com.brabelor.automation.activities.videoplayer.videopresenter.VideoPlayerPresenter;
import com.brabelor.automation.activities.videoplayer.videoview.VideoPlayerView;
import com.brabelor.dm.DownloadActivity;
import com.brabelor.dm.DownloadManager;
import com.brabelor.dm.Downloader;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

/**
 * Activity implementation using MVP for VideoPlayerActivity
 *
 */
public class VideoPlayerActivity extends DownloadActivity implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, VideoPlayerView
{

	private VideoPlayerEntity mVideoEntity;

	private VideoPlayerPresenter videoPresenter;

	private MediaController mediaController;
	private ProgressDialog mProgressDialog;
	private DownloadManager downloadManager = null;
	/**
	 * Position in milliseconds, captured in onPause and sought to in onResume; it starts at 0, so
	 * the first resume seeks to the beginning.
	 */
	private int iPausePosition;
	private VideoView videoView;
	private EncryptDecryptUtils encryptDecryptUtils;
	private Context context;
	/**
	 * Read from the LOCAL_VIDEO extra; it stays false when the extra is absent, which sends
	 * checkVideo down the network path.
	 */
	private boolean bLocal;
	private String strVideoLocalPath;
	private String strVideoUrl;
	private String strVideoTitle;
	private BaseUtilities baseUtilities;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		baseUtilities = new BaseUtilities(this);
		videoPresenter = new VideoPlayerPresenter(this);
		// The presenter calls back getVideoEntity or finishActivity, and all view setup happens
		// inside that callback.
		videoPresenter.initVideoEntity();
	}


	@Override
	public void onStart()
	{
		super.onStart();
		AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID, IVideoPlayerConstants.ACTIVITY_STARTED);
	}

	@Override
	public void onStop()
	{
		AnalyticsHelper.getInstance(this).onStop(IVideoPlayerConstants.ACTIVITY_STOPPED);
		super.onStop();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Reading the position before pausing keeps the exact point that onResume seeks back to.
		iPausePosition = videoView.getCurrentPosition();
		videoView.pause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The dialog stays up until onPrepared or onError hides it; a video still prepared from
		// before the pause plays at once, without another onPrepared, so it is hidden here.
		showProgress();
		videoView.seekTo(iPausePosition);
		videoView.start();
		if (videoView.isPlaying())
		{
			hideProgress();
		}
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}


	/**
	 * To set up the download setting.
	 */
	private void setUpDownloadManager()
	{
		downloadManager = getDownloadManager();
		// When DownloadActivity provides a manager, it is set to download in the background, over
		// cellular and with auto-start.
		if (downloadManager != null)
		{
			downloadManager.setDownloadBackground(true);
			downloadManager.setDownloadCellular(true);
			downloadManager.setDownloadAutoStart(true);
		}
	}

	public void onCompletion(MediaPlayer mp)
	{

	}

	@Override
	public Context getAppContext()
	{
		return context;
	}

	@Override
	public void finishActivity()
	{
		finish();
	}

	@Override
	public void getVideoEntity(VideoPlayerEntity mVideoEntity)
	{
		this.mVideoEntity = mVideoEntity;
		// The layout must be set before initViews, because findViewById looks up iVideoPlayer
		// inside it.
		setContentView(this.mVideoEntity.iVideoLayout);
		setUpDownloadManager();
		initViews();
		// The extras are read before checkVideo, since bLocal, the URL and the local path all come
		// from them.
		setUpViews();
		videoPresenter.checkVideo(bLocal);
	}

	@Override
	public void showProgressMsg(String strMsg)
	{
		// With no dialog yet, the default one is shown. Otherwise the loading text plus strMsg
		// becomes the message: a progress of 42 gives "Hang on...Loading the Video 42".
		if (mProgressDialog == null)
		{
			showProgress();
		} else
		{
			mProgressDialog.setMessage(IVideoPlayerConstants.PLEASE_WAIT_LOADER + " " + strMsg);
		}
	}

	@Override
	public void showProgress()
	{
		// Dismissing first keeps at most one dialog on screen, since the field is overwritten
		// next.
		hideProgress();
		mProgressDialog = ProgressDialog.show(this, "", IVideoPlayerConstants.PLEASE_WAIT_LOADER, true);
		// Back can cancel the dialog, but a touch outside it cannot.
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		if (!isFinishing())
		{
			mProgressDialog.show();
		}
	}

	@Override
	public void hideProgress()
	{
		// The dismiss is skipped once the activity is finishing.
		if (!isFinishing())
		{
			if (mProgressDialog != null && mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
		}
	}

	@Override
	public void playFromLocal()
	{
		// strVideoUrl goes to the presenter as the decryption parameter and strVideoLocalPath as
		// the encrypted file. The presenter later calls playDecodedVideo or playFromServer.
		videoPresenter.getDecodedVideo(strVideoUrl, strVideoLocalPath);
	}

	@Override
	public void playFromServer()
	{
		videoView.setVideoPath(strVideoUrl);
		videoView.start();
	}

	@Override
	public void playDecodedVideo(String strVideoLocalPath)
	{
		videoView.setVideoPath(strVideoLocalPath);
		videoView.start();
	}

	@Override
	public void offlineDialog()
	{
		baseUtilities.showSnackBar(AppConstants.NetworkNotAvailable);

	}

	@Override
	public void onDownloadStatusChanged(Downloader.DownloadStatus status, String url, String filePath)
	{

	}

	@Override
	public void onDownloadStatusChanged(DownloadManager.Status status, String url, String filePath)
	{

	}

	@Override
	public void onItemDownloadProgressChanged(String url, int percent)
	{

	}

	/**
	 * Method to set Analytics data
	 *
	 * @param strMessage
	 */
	public void setAnalyticsData(String strMessage)
	{
		AnalyticsHelper.getInstance(this).TrackEvent(IVideoPlayerConstants.TAG, strMessage, strMessage, null);
	}

	private void setUpViews()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			if (bundle.containsKey("VIDEO_URL"))
			{
				strVideoUrl = bundle.getString("VIDEO_URL");
			}
			if (bundle.containsKey("VIDEO_LOCAL_PATH"))
			{
				strVideoLocalPath = bundle.getString("VIDEO_LOCAL_PATH");
			}

			if (bundle.containsKey("VIDEO_NAME"))
			{
				strVideoTitle = bundle.getString("VIDEO_NAME");
			}

			if (bundle.containsKey("LOCAL_VIDEO"))
			{
				bLocal = bundle.getBoolean("LOCAL_VIDEO");
			}

		}
	}

	private void initViews()
	{
		encryptDecryptUtils = EncryptDecryptUtils.getInstance().init(VideoPlayerActivity.this);
		videoView = findViewById(mVideoEntity.iVideoPlayer);
		mediaController = new MediaController(VideoPlayerActivity.this);
		videoView.setMediaController(mediaController);
		videoView.setOnCompletionListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
	}

	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		// Returning false lets MediaPlayer go on to call onCompletion, which does nothing here.
		baseUtilities.showSnackBar("Error");
		hideProgress();
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		hideProgress();
		videoView.start();
		videoView.requestFocus();

		// The title is appended to the now-playing prefix, and the same text is sent as an
		// analytics event.
		baseUtilities.showSnackBar(IVideoPlayerConstants.VIDEO_NOW_PLAYING+strVideoTitle);
		setAnalyticsData(IVideoPlayerConstants.VIDEO_NOW_PLAYING+strVideoTitle);
	}


}
