package weltato.framework.util;

import java.util.regex.Pattern;

/**
 * Text clean-up.
 */
public class StringUtil {

    /**
     * \s* already covers tab, CR and LF. Its empty matches replace nothing.
     */
    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    /**
     * Removes spaces, tabs and line breaks; null gives "".
     */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        return BLANK.matcher(str).replaceAll("");
    }
}
