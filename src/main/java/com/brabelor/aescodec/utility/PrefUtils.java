/*
 * Keeps the Base64 secret key text in the app's default SharedPreferences under one key, through a
 * single shared instance.
 */
package com.brabelor.aescodec.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {

	private static final PrefUtils prefUtils = new PrefUtils();
	private static SharedPreferences myPrefs=null;

	public static PrefUtils getInstance(Context context) {
		// The preferences are looked up on the first call only, and later contexts are ignored.
		if(myPrefs==null) {myPrefs = PreferenceManager.getDefaultSharedPreferences(context);}
		return prefUtils;
	}

	public void saveSecretKey(String secretKey){
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putString("SECRET_KEY", secretKey);
		editor.apply();
	}

	public String getSecretKey(){
		return myPrefs.getString("SECRET_KEY", null);
	}

}
