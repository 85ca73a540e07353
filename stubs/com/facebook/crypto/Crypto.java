// Stand-in for Facebook Conceal's Crypto (com.facebook.crypto): encrypts and decrypts streams
// with AES-GCM (javax.crypto), under the key of its key chain, with the Entity's name as
// associated data. A stream is: a 12-byte IV, then the ciphertext, then the 16-byte tag.
package com.facebook.crypto;

import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SharedPrefsBackedKeyChain keyChain;

    public Crypto(SharedPrefsBackedKeyChain keyChain) {
        this.keyChain = keyChain;
    }

    /** True when this JVM offers AES-GCM. */
    public boolean isAvailable() {
        try {
            Cipher.getInstance(TRANSFORMATION);
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /** Writes the IV to cipherStream and returns the stream that encrypts into it. */
    public OutputStream getCipherOutputStream(OutputStream cipherStream, Entity entity) throws IOException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, iv, entity);
        cipherStream.write(iv);
        return new CipherOutputStream(cipherStream, cipher);
    }

    /**
     * Reads the IV from cipherStream and returns the stream that decrypts the rest; a wrong key,
     * entity or changed data fails with an IOException at the end of the stream.
     */
    public InputStream getCipherInputStream(InputStream cipherStream, Entity entity) throws IOException {
        byte[] iv = new byte[IV_LENGTH];
        int read = 0;
        while (read < IV_LENGTH) {
            int n = cipherStream.read(iv, read, IV_LENGTH - read);
            if (n == -1) {
                throw new EOFException("No IV");
            }
            read += n;
        }
        return new CipherInputStream(cipherStream, cipher(Cipher.DECRYPT_MODE, iv, entity));
    }

    private Cipher cipher(int mode, byte[] iv, Entity entity) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(keyChain.getCipherKey(), "AES"), new GCMParameterSpec(TAG_BITS, iv));
            cipher.updateAAD(entity.getBytes());
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
