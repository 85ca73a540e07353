// Stand-in for Facebook Conceal's SharedPrefsBackedKeyChain (com.facebook.android.crypto.keychain):
// a key of the configured size, made at random on first use and kept (Base64) in the app's
// SharedPreferences.
package com.facebook.android.crypto.keychain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.crypto.CryptoConfig;

import java.security.SecureRandom;

public class SharedPrefsBackedKeyChain {

    private static final String PREFERENCES = "crypto";
    private static final String KEY_CIPHER_KEY = "cipher_key";

    private final SharedPreferences preferences;
    private final CryptoConfig config;

    public SharedPrefsBackedKeyChain(Context context, CryptoConfig config) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.config = config;
    }

    /** The kept key, made and kept first if there is none. */
    public synchronized byte[] getCipherKey() {
        String saved = preferences.getString(KEY_CIPHER_KEY, null);
        if (saved != null) {
            return Base64.decode(saved, Base64.NO_WRAP);
        }
        byte[] key = new byte[config.keyLength];
        new SecureRandom().nextBytes(key);
        preferences.edit().putString(KEY_CIPHER_KEY, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }
}
