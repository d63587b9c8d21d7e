package com.weltato.core.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for the login and register forms.
 */
public class CheckUtil {

    /**
     * An 11-digit mobile number starting with 1.
     */
    public static boolean checkPhone(String phone) {
        // Matches the whole text, so spaces, dashes or a +86 prefix fail.
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * True when the text holds any character other than letters and digits.
     */
    public static boolean checkSpecialCharacter(String str) {
        // Null and "" give false. Any non-ASCII character, Chinese included, counts as special.
        return str != null && Pattern.compile("[^a-zA-Z0-9]").matcher(str).find();
    }
}
