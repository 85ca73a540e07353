/*
 * Plays a YouTube video in a YouTubePlayerFragment, with YoutubePresenter supplying the layout
 * entity. onCreate has the presenter deliver the entity to getYoutubeEntity. That method sets the
 * layout, lets the window draw system bar backgrounds, reads the video id and title from the
 * Intent and initializes the fragment. The player arrives in onInitializationSuccess, which loads
 * the video. onPause stores the playback time, and onResume reloads the video from that time, or
 * initializes again while no player is held and no request is pending.
 */
package com.brabelor.automation.activities.youtubeplayer.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.brabelor.automation.activities.youtubeplayer.entity.YoutubeEntity;
import com.brabelor.automation.activities.youtubeplayer.youtubepresenter.YoutubePresenter;
import com.brabelor.automation.activities.youtubeplayer.youtubeview.YoutubeView;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;
import com.brabelor.mvp.utilities.common.BaseUtilities;

public class YouTubePlayerActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener,  YoutubeView
{

	YouTubePlayer youTubePlayer;
	YouTubePlayerFragment youTubePlayerFragment;
	YoutubeEntity mYoutubeEntity;

	/**
	 * Playback time in milliseconds, saved in onPause only while the video is playing; a value of
	 * 0 makes onResume start from the beginning.
	 */
	private int seekTime = 0;
	private Context context;
	private BaseUtilities baseUtilities;
	private String strVideoUrl;
	private String strVideoTitle;
	/** True from an initialize request until the player library answers it. */
	private boolean isInitializing;

	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context=this;
		baseUtilities=new BaseUtilities(this);
		// The presenter is not kept after this call.
		new YoutubePresenter(this).initYoutubeEntity();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID, "Youtube Player Activity Started");
	}

	@Override
	public void onStop()
	{
		AnalyticsHelper.getInstance(this).onStop("Youtube Player Activity Stopped");
		super.onStop();
	}

	@Override
	public void getYoutubeEntity(YoutubeEntity mYoutubeEntity)
	{
		this.mYoutubeEntity = mYoutubeEntity;
		setContentView(this.mYoutubeEntity.iYoutubeLayout);
		setStatusBar();
		setUpViews();
		startYoutubePlayer();
	}

	//To let the window draw the system bar backgrounds
	private void setStatusBar()
	{
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from API 21, so older versions skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = this.getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
	}



	/**
	 * Every menu item, including the home button, acts as back here.
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		onBackPressed();
		return super.onOptionsItemSelected(item);
	}

	public void setAnalyticsData(String strMessage)
	{
		AnalyticsHelper.getInstance(this).TrackEvent("Youtube Player Activity", strMessage,strMessage,null);
	}

	private void startYoutubePlayer()
	{

		try{
			// If the layout has no such fragment, initialization is skipped and youTubePlayer
			// stays null.
			youTubePlayerFragment = ((YouTubePlayerFragment) getFragmentManager().findFragmentById(mYoutubeEntity.iYoutubeFragment));
			if(youTubePlayerFragment!=null) {
				isInitializing = true;
				youTubePlayerFragment.initialize(AppConstants.Google_API_KEY,this);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void setUpViews()
	{

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			if (extras.containsKey("YOUTUBE_VIDEO_URL"))
			{
				strVideoUrl = extras.getString("YOUTUBE_VIDEO_URL");

				// Trimming removes surrounding whitespace before the id reaches loadVideo.
				if(strVideoUrl!=null)
					strVideoUrl=strVideoUrl.trim();
			}

			if (extras.containsKey("YOUTUBE_VIDEO_NAME"))
			{
				strVideoTitle = extras.getString("YOUTUBE_VIDEO_NAME");
			}


		}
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
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored)
	{
		isInitializing = false;
		// The video is loaded only for a fresh player, since a restored one carries on from its
		// earlier state.
		if (!wasRestored)
		{
			try
			{
				youTubePlayer.loadVideo(strVideoUrl);
				// The player is stored only after loadVideo succeeds, so onPause and onResume act
				// on it only from then on.
				this.youTubePlayer = youTubePlayer;

				setAnalyticsData("Youtube Video Playing : "+strVideoTitle);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				finishActivity();
			}

		}
	}


	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult)
	{
		isInitializing = false;
		if (youTubeInitializationResult.isUserRecoverableError())
		{
			// The library's error dialog lets the user resolve the problem; request code 1
			// identifies its result, and the activity stays open.
			youTubeInitializationResult.getErrorDialog(this, 1).show();
			setAnalyticsData("Youtube player failed to load");
		}
		else
		{
			baseUtilities.showSnackBar("Error Occurred While Initializing Player ");
			setAnalyticsData("Youtube player failed to load");
			finishActivity();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// When the player is paused already, the earlier seekTime is kept.
		if (youTubePlayer != null)
		{
			if (youTubePlayer.isPlaying())
			{
				seekTime = youTubePlayer.getCurrentTimeMillis();
				youTubePlayer.pause();
			}
		}
	}

	@Override
	protected void onResume()
	{
		if (youTubePlayer == null)
		{
			// While no player is held and no request is pending, initialization is requested again
			// and onInitializationSuccess loads the video; a layout without the fragment has none
			// to initialize.
			if (youTubePlayerFragment != null && !isInitializing)
			{
				isInitializing = true;
				youTubePlayerFragment.initialize(AppConstants.Google_API_KEY, this);
			}
		} else
		{
			// The video is reloaded at the saved position, because onPause only paused the player.
			youTubePlayer.loadVideo(strVideoUrl, seekTime);
			youTubePlayer.play();
		}

		super.onResume();
	}

}
