/*
 * Shows a three-choice rating screen. onCreate asks the presenter to set up the entity, and
 * getRateUsEntity, the view callback, then sets the layout and wires the poor, average and good
 * image views. Poor and average open FeedbackActivity, while good opens the store page built from
 * the entity's package name. Each choice first records an analytics event labelled with its
 * constant. Clicks and view fields depend on getRateUsEntity having run. Analytics sessions start
 * in onStart and end in onStop.
 */
package com.brabelor.automation.activities.rateus.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brabelor.automation.activities.feedback.activity.FeedbackActivity;
import com.brabelor.automation.activities.rateus.constants.RateUsConstants;
import com.brabelor.automation.activities.rateus.entity.RateUsEntity;
import com.brabelor.automation.activities.rateus.rateuspresenter.RateUsPresenter;
import com.brabelor.automation.activities.rateus.rateusview.RateUsView;
import com.brabelor.mvp.analytics.AnalyticsHelper;
import com.brabelor.mvp.constants.AppConstants;

/*********************************************************
 * 
 * 
 * @Description : This activity lets the user rate the app
 * 
 *
 *
 *
 *********************************************************
 */

public class RateUsActivity extends Activity implements OnClickListener, RateUsView {

	ImageView ivPoor;
	ImageView ivAvg;
	ImageView ivGood;

	private Context mContext;
	RateUsPresenter ratePresenter;
	private RateUsEntity mRateEntity;

	public void setAnalyticsData(String strInteractionTag) {
		// The interaction tag is passed twice after the screen TAG, with null as the last
		// argument.
		AnalyticsHelper.getInstance(this).TrackEvent(RateUsConstants.TAG, strInteractionTag, strInteractionTag, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait is forced only below Android O (API 26); from O onward the requested
		// orientation is left unchanged.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		mContext = this;
		// No layout is set here; setContentView runs only in getRateUsEntity.
		ratePresenter = new RateUsPresenter(this);
		// Setup Views
		ratePresenter.initRateUsEntity();
	}

	/**
	 * Setup the UI layout for populating rating views
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void setUpViews() {
		// ----------------------------------------------------------------------------------------
		// 2.Initializing Id's for views
		// ----------------------------------------------------------------------------------------
		ivPoor = findViewById(mRateEntity.iTVPoor);
		ivAvg = findViewById(mRateEntity.iTVAverage);
		ivGood = findViewById(mRateEntity.iTVGood);
		// ---------------------------------------------------------------------------------------
		// 3.Setting ClickListeners
		// ----------------------------------------------------------------------------------------
		ivPoor.setOnClickListener(this);
		ivAvg.setOnClickListener(this);
		ivGood.setOnClickListener(this);

		// Glide loads the entity's icon resource ids into the views. onClick matches clicks
		// against the view ids iTVPoor, iTVAverage and iTVGood, not against these icon fields.
		Glide.with(mContext).load(mRateEntity.iPoorIcon).into(ivPoor);
		Glide.with(mContext).load(mRateEntity.iAvgIcon).into(ivAvg);
		Glide.with(mContext).load(mRateEntity.iGoodIcon).into(ivGood);

	}

	/**
	 * Navigates to Play Store to give rating
	 */
	private void navigateToPlayStore() {
		// The good choice is logged before the store is opened, so it is recorded even when no app
		// can handle the link.
		setAnalyticsData(RateUsConstants.GOOD_CLICKED);
		Intent intent;
		try {
			// The package name is appended to the URL prefix; for example, com.example.app gives a
			// details URL ending in id=com.example.app.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RateUsConstants.PLAY_STORE_URL + mRateEntity.strPackageName));
			startActivity(intent);
		} catch (ActivityNotFoundException anfe) {

			// This retries the same intent; when no app can open it either, the user stays here.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RateUsConstants.PLAY_STORE_URL + mRateEntity.strPackageName));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * It opens the FeedBack Activity
	 */

	private void startFeedBackActivity(String label) {
		// Logs the given label, poor or average, before opening feedback. This activity is not
		// finished, so it stays in the back stack.
		setAnalyticsData(label);
		Intent intent = new Intent(this, FeedbackActivity.class);
		startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsHelper.getInstance(this).onStart(AppConstants.Google_Analytics_ID,RateUsConstants.ACTIVITY_STARTED);

	}

	@Override
	public void onStop() {
		// Analytics stops before super.onStop, mirroring onStart, which starts it after
		// super.onStart.
		AnalyticsHelper.getInstance(this).onStop(RateUsConstants.ACTIVITY_STOPPED);
		super.onStop();
	}

	/**
	 * NewApi is suppressed because setUpViews is marked as needing API 21. The layout must contain
	 * the three view ids, or findViewById returns null and setting the listeners throws.
	 */
	@SuppressLint("NewApi")
	@Override
	public void getRateUsEntity(RateUsEntity aRateEntity) {
		mRateEntity = aRateEntity;
		setContentView(mRateEntity.iRateUsLayout);
		setUpViews();

	}

	@Override
	public void finishActivity() {
		finish();
	}

	@Override
	public Context getAppContext() {
		// Returns this activity as stored in onCreate; it is null if called before onCreate.
		return mContext;
	}

	@Override
	public void onClick(View v) {
		// Ids are compared with the entity's ids; a click from any other view does nothing.
		if (v.getId() == mRateEntity.iTVPoor) {
			startFeedBackActivity(RateUsConstants.POOR_CLICKED);
		} else if (v.getId() == mRateEntity.iTVAverage) {
			startFeedBackActivity(RateUsConstants.AVERAGE_CLICKED);
		} else if (v.getId() == mRateEntity.iTVGood) {
			navigateToPlayStore();
		}

	}

}
