// Stand-in for com.google.tagmanager.Base64 (Google Tag Manager's bundled Base64 codec): a is the
// standard alphabet, b the URL-safe one; encoding pads when asked, decoding takes either form.
package com.google.tagmanager;

public final class Base64 {
    private Base64() {
    }

    public static String a(byte[] input, boolean padding) {
        java.util.Base64.Encoder encoder = java.util.Base64.getEncoder();
        return (padding ? encoder : encoder.withoutPadding()).encodeToString(input);
    }

    public static String b(byte[] input, boolean padding) {
        java.util.Base64.Encoder encoder = java.util.Base64.getUrlEncoder();
        return (padding ? encoder : encoder.withoutPadding()).encodeToString(input);
    }

    public static byte[] a(String input) {
        return java.util.Base64.getDecoder().decode(input);
    }

    public static byte[] b(String input) {
        return java.util.Base64.getUrlDecoder().decode(input);
    }
}
