/*
 * Keeps purchase flags in a private preferences file named after this class, and plain strings in
 * the app's default shared preferences. The two stores are separate, so a value written by one
 * pair of methods cannot be read back through the other.
 */
package com.brabelor.iap.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brabelor.iap.constants.IAPDetails;

public class AppPreferenceManager {

	private Context mContext;
	private static final String SHARED = AppPreferenceManager.class.getSimpleName();
	private SharedPreferences spIAP;

	public AppPreferenceManager(Context mcontext) {
		this.mContext = mcontext;
		spIAP = mcontext.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
	}

	/**
	 * Marks a key as bought by writing the PURCHASE_DONE text; apply writes to disk in the
	 * background, and any exception is only printed.
	 */
	public void setPurchaseStatus(String key) {
		try {
			SharedPreferences.Editor editor = spIAP.edit();
			editor.putString(key, "" + IAPDetails.PURCHASE_DONE);
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" for a key that was never marked, and checkIAPDone treats that as not purchased.
	 */
	public String getPurchaseStatus(String key) {
		return spIAP.getString(key, "");
	}

	public String getFromPreferencesString(String tag, String name) {
		SharedPreferences preference;

		if (mContext != null) {
			preference = PreferenceManager.getDefaultSharedPreferences(mContext);
			return preference.getString(tag, name);
		}

		return "";
	}

	public void saveInPreferencesString(String tag, String value) {
		if (mContext != null) {
			SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor editor = preference.edit();
			editor.putString(tag, value);
			editor.apply();
		}
	}

}
