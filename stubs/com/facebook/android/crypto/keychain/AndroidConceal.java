// Stand-in for Facebook Conceal's AndroidConceal (com.facebook.android.crypto.keychain): makes the
// Crypto (AES-GCM through javax.crypto) for a key chain.
package com.facebook.android.crypto.keychain;

import com.facebook.crypto.Crypto;

public final class AndroidConceal {

    private static final AndroidConceal INSTANCE = new AndroidConceal();

    private AndroidConceal() {
    }

    public static AndroidConceal get() {
        return INSTANCE;
    }

    public Crypto createDefaultCrypto(SharedPrefsBackedKeyChain keyChain) {
        return new Crypto(keyChain);
    }
}
