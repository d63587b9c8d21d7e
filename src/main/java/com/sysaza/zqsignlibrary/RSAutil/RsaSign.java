package com.sysaza.zqsignlibrary.RSAutil;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds the text to sign from request fields and signs it with the merchant's RSA private key
 * (Base64 PKCS#8, SHA1withRSA). The signature goes out as sign_val.
 */
public final class RsaSign {

    private static final String ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHM = "SHA1WithRSA";
    private static final String CHARSET = "UTF-8";

    private RsaSign() {
    }

    /**
     * Joins the fields as key=value pairs in ascending key order, separated by "&".
     */
    public static String createLinkString(Map<String, String> params) {
        // Keys sort by String natural order, which is case-sensitive: "B" comes before "a". Values
        // are not escaped and a null value prints "null". E.g. {b=2, a=1} gives "a=1&b=2".
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(params.get(key));
        }
        return sb.toString();
    }

    /**
     * Returns the Base64 signature of content, or null when the key cannot be read.
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            PrivateKey key = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(key);
            // The verifier must build the same text and use the same UTF-8 bytes.
            signature.update(content.getBytes(CHARSET));
            return Base64.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
