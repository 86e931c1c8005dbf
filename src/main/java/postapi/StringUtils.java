package postapi;

import nz.co.belretro.droidbanking.util.StringUtil;

public final class StringUtils {

    /**
     * Removes the specified substring from the input string.
     * @param string               [String] the initial string
     * @param substringToBeRemoved [String] the substring which will be removed from the initial string
     * @return [String]
     */
    public static String removeSubstring(String string, String substringToBeRemoved) {
        // Blank input short-circuits to an empty string.
        if (StringUtil.isBlank(string)) {
            return "";
        }
        // Every occurrence is removed before trimming, e.g. "a-b-c" without "-" gives "abc".
        return StringUtil.trimNullable(string.replace(substringToBeRemoved, ""));
    }

}
