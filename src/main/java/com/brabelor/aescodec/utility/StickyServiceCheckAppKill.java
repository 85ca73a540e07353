package com.brabelor.aescodec.utility;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.brabelor.mvp.constants.IBaseConstant;

/**
 * This service calls when application killed by the swiping from Recent Screen
 */
public class StickyServiceCheckAppKill extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * On swipe clear temp folder and cancel the notification
	 */
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		new CodecFileUtils().deleteTempFolder(this);
		Log.d("LifeCycleObserver", "onActivityDestroyed: ");

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if (notificationManager!=null) {notificationManager.cancel(IBaseConstant.NotificationID);}

	}
}
