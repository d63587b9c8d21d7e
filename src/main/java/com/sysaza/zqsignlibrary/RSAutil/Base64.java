package com.sysaza.zqsignlibrary.RSAutil;

/**
 * Base64 text of the signing helpers (standard alphabet, no line breaks).
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        // NO_WRAP keeps the result on one line, with no inserted line breaks.
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Characters outside the alphabet, such as line breaks in a pasted key, are skipped.
     */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
