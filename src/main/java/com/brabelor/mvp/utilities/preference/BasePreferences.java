package com.brabelor.mvp.utilities.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/*Application preference class*/
public class BasePreferences {
    /*Default getters variable values*/
    private static final boolean bDEFAULT = false;
    /**
     * Defaults used by getSavedLong and getSavedFloat when the key is absent.
     */
    private static final long lDEFAULT = 0;
    private static final float fDEFAULT = 0;

    /*Application context variable*/
    private Context context;

    /**
     * Constructor for startup preferences
     *
     * @param context - Application context
     */
    public BasePreferences(Context context) {
        // Every method below checks for a null context; a missing context makes reads return a
        // fallback and writes do nothing.
        this.context = context;
    }

    /**
     * Method to get saved Boolean value from startup preference
     *
     * @param booleanKey - Key of the boolean
     * @return - Boolean value stored in specified key in preference
     */
    public boolean getSavedBoolean(String booleanKey) {
        // With a null context the result is false, the same as a missing key.
        if (context != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPref.getBoolean(booleanKey, bDEFAULT);
        } else
            return false;
    }

    /**
     * Method to save boolean value in startup preference
     *
     * @param booleanKey   - Key of the boolean
     * @param booleanValue - Value of the boolean
     */
    public void saveBoolean(String booleanKey, boolean booleanValue) {
        // All writes use apply(), which saves asynchronously, so a read soon after still sees the
        // new value in memory.
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(booleanKey, booleanValue);
            editor.apply();
        }
    }

    /**
     * A null context returns -1, not defaultValue.
     */
    public int getSavedInteger(String integerKey, int defaultValue) {
        if (context != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPref.getInt(integerKey, defaultValue);
        } else
            return -1;
    }

    public void saveInteger(String integerKey, int integerValue) {
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt(integerKey, integerValue);
            editor.apply();
        }
    }

    /**
     * Method to get saved Long value from startup preference
     *
     * @param longKey - Key of the Long
     * @return - Long value stored in specified key in preference
     */
    public long getSavedLong(String longKey) {
        // A missing key gives 0, but a null context gives -1.
        if (context != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPref.getLong(longKey, lDEFAULT);
        } else
            return -1;
    }

    /**
     * Method to save Long value in startup preference
     *
     * @param longKey   - Key of the Long
     * @param longValue - Value of the Long
     */
    public void saveLong(String longKey, long longValue) {
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putLong(longKey, longValue);
            editor.apply();
        }
    }

    /**
     * Method to get saved Float value from startup preference
     *
     * @param floatKey - Key of the float
     * @return - Float value stored in specified key in preference
     */
    public float getSavedFloat(String floatKey) {
        // A missing key gives 0, but a null context gives -1.
        if (context != null)
            return PreferenceManager.getDefaultSharedPreferences(context).getFloat(floatKey, fDEFAULT);
        else
            return -1;
    }

    /**
     * Method to save Float value in startup preference
     *
     * @param floatKey   - Key of the Float
     * @param floatValue - Value of the Float
     */
    public void saveFloat(String floatKey, float floatValue) {
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putFloat(floatKey, floatValue);
            editor.apply();
        }
    }

    /**
     * Method to get saved String value from startup preference
     *
     * @param stringKey - Key of the String
     * @return - String value stored in specified key in preference
     */
    public String getSavedString(String stringKey, String defaultValue) {
        // A null context returns "" whatever defaultValue was passed.
        if (context != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPref.getString(stringKey, defaultValue);
        } else
            return "";
    }

    /**
     * Method to save String value in startup preference
     *
     * @param stringKey   - Key of the String
     * @param stringValue - Value of the String
     */
    public void saveString(String stringKey, String stringValue) {
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString(stringKey, stringValue);
            editor.apply();
        }
    }
}
