package com.brabelor.code.mvp.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the JSON documents that ParserHelper caches on the storage, and decrypts them again.
 * AES (CBC, PKCS5 padding) with a fresh IV for every text; the output is Base64 of IV and cipher
 * text on one line, so it survives ParserHelper's line-joining read. The key is made once per
 * installation and kept in the app's private preferences.
 */
public class EncryptionJson {

    private static final String PREFERENCES = "EncryptionJson";
    private static final String KEY = "JSON_KEY";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final SecretKeySpec secretKey;
    private final SecureRandom secureRandom = new SecureRandom();

    public EncryptionJson(Context context) throws Exception {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String strKey = preferences.getString(KEY, null);
        if (strKey == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            strKey = Base64.encodeToString(keyGenerator.generateKey().getEncoded(), Base64.NO_WRAP);
            preferences.edit().putString(KEY, strKey).commit();
        }
        secretKey = new SecretKeySpec(Base64.decode(strKey, Base64.NO_WRAP), "AES");
    }

    /**
     * @param strPlain text to encrypt
     * @return Base64 (no line breaks) of the IV followed by the cipher text
     */
    public String encryptString(String strPlain) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        secureRandom.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(strPlain.getBytes("UTF-8"));
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * @param strEncrypted output of {@link #encryptString(String)}
     * @return the original text; throws when the text was not made by this key
     */
    public String decryptString(String strEncrypted) throws Exception {
        byte[] in = Base64.decode(strEncrypted.trim(), Base64.NO_WRAP);
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("Not an encrypted document");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "UTF-8");
    }
}
