/*
 * encodeDes and decodeDes are inverses: text goes to UTF-8 bytes, then DES in ECB mode with PKCS5
 * padding, then Base64 without line breaks, and back the same way. Both need the same key.
 */
package com.weltato.core.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of cached values; the cipher text is kept as Base64. DES uses the first 8 bytes
 * of the key.
 */
public class SecretUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encodeDes(String key, String value) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(value.getBytes(UTF8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decodeDes(String key, String value) throws Exception {
        byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(value, Base64.NO_WRAP));
        return new String(data, UTF8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // DESKeySpec throws when the key's UTF-8 form is shorter than 8 bytes.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF8)));
        // PKCS5 padding fills up the last 8-byte block, e.g. a 5-byte value becomes one block and
        // an 8-byte value becomes two.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, secretKey);
        return cipher;
    }
}
