package com.brabelor.automation.notifications;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * GCMBroadcastReceiver make sure that WakeLock is acquired while your service
 * is running.
 */
public class GCMReceiver extends GCMBroadcastReceiver {

	@SuppressWarnings("hiding")
	private static final String TAG = "GCMBroadcastReceiver";

	/**
	 * The GCM receiver uses this to choose which service handles its intents, so it must match
	 * GCMIntentService.
	 */
	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		return GCMIntentService.class.getName();
	}

}
