package com.weltato.core.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number display: formatNumber keeps plain digits (it can be parsed back), formatMoney groups
 * thousands with commas. Both round half up to at most the given number of decimals.
 */
public class FormatUtil {

    public static String formatNumber(double value, int decimals) {
        return format(value, decimals, "0");
    }

    public static String formatMoney(double value, int decimals) {
        return format(value, decimals, "#,##0");
    }

    private static String format(double value, int decimals, String integerPattern) {
        StringBuilder pattern = new StringBuilder(integerPattern);
        // '#' drops trailing zeros: 2.50 gives "2.5" and 3.0 gives "3". Zero or fewer decimals
        // gives no fraction.
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('#');
            }
        }
        // US symbols keep '.' and ',' whatever the device locale.
        DecimalFormat df = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }
}
