package com.sysaza.zqsignlibrary.util;

import android.util.Base64;

/**
 * Base64 for the signature images sent to and received from the signing server.
 */
public class Base64Utils {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        // NO_WRAP adds no line breaks. Decoding with DEFAULT also accepts text that has them.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
