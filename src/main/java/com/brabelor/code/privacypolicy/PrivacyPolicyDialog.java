package com.brabelor.code.privacypolicy;

/**
 * Holds the privacy policy page that the content document names (set by AdConstants).
 */
public class PrivacyPolicyDialog {

    public static String PRIVACY_URL = "";
}
