package com.sysaza.zqsignlibrary.util;

/**
 * Input checks of the signing screens.
 */
public class ValidateUtil {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String text) {
        // trim removes only characters up to U+0020, so a full-width space counts as text.
        return text == null || text.trim().length() == 0;
    }
}
