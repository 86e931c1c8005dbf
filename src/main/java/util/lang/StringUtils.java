package util.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public final class StringUtils {
    public static final int ZERO;

    /**
     * The empty String {@code ""}.
     */
    private static final String EMPTY = "";

    static {
        ZERO = 0;
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    }

    /**
     * <p>
     * Capitalizes a String changing the first letter to title case as per {@link Character#toTitleCase(int)}. No other letters are changed.
     * </p>
     * <p>
     * A {@code null} input String returns {@code null}.
     * </p>
     *
     * <pre>
     * StringUtils.capitalize(null)  = null
     * StringUtils.capitalize("")    = ""
     * StringUtils.capitalize("cat") = "Cat"
     * StringUtils.capitalize("cAt") = "CAt"
     * StringUtils.capitalize("'cat'") = "'cat'"
     * </pre>
     *
     * @param str The String to capitalize, may be null.
     * @return The capitalized String, {@code null} if null string input.
     */
    public static String capitalize(final String str) {
        // Null and empty input are returned as given, so null stays null.
        final int strLen = str == null ? 0 : str.length();
        if (strLen == 0) {
            return str;
        }

        // Works on code points, so a leading surrogate pair is title-cased as one character.
        final int firstCodepoint = str.codePointAt(0);
        final int newCodePoint = Character.toTitleCase(firstCodepoint);
        // Returning the same instance avoids any allocation when the first character is unchanged.
        if (firstCodepoint == newCodePoint) {
            // already capitalized
            return str;
        }

        // Sized in chars, and every code point takes at least one char, so outOffset never passes
        // strLen. For example, "a" followed by one supplementary character is 3 chars but 2 code
        // points.
        final int[] newCodePoints = new int[strLen]; // cannot be longer than the char array
        int outOffset = 0;
        newCodePoints[outOffset++] = newCodePoint; // copy the first codepoint
        // Starts after the first code point's char count (1 or 2), so a surrogate pair is not
        // copied twice.
        for (int inOffset = Character.charCount(firstCodepoint); inOffset < strLen; ) {
            final int codepoint = str.codePointAt(inOffset);
            newCodePoints[outOffset++] = codepoint; // copy the remaining ones
            inOffset += Character.charCount(codepoint);
        }

        // Only the filled prefix is used; unused slots at the end of the array are ignored.
        return new String(newCodePoints, 0, outOffset);
    }

    /**
     * <p>
     * Returns either the passed in String, or if the String is empty or {@code null}, the value of {@code defaultStr}.
     * </p>
     *
     * <pre>
     * StringUtils.defaultIfEmpty(null, "NULL")  = "NULL"
     * StringUtils.defaultIfEmpty("", "NULL")    = "NULL"
     * StringUtils.defaultIfEmpty(" ", "NULL")   = " "
     * StringUtils.defaultIfEmpty("bat", "NULL") = "bat"
     * StringUtils.defaultIfEmpty("", null)      = null
     * </pre>
     *
     * @param <T>        the specific kind of CharSequence
     * @param str        the String to check, may be null
     * @param defaultStr the default String to return if the input is empty ("") or {@code null}, may be null
     * @return the passed in String, or the default if it was empty or null
     */
    public static <T extends CharSequence> T defaultIfEmpty(final T str, final T defaultStr) {
        // Only null and zero length take the default. Whitespace-only input is returned unchanged.
        return isEmpty(str) ? defaultStr : str;
    }

    /**
     * <p>
     * Compares two CharSequences, returning {@code true} if they represent equal sequences of characters.
     * </p>
     *
     * <p>
     * {@code null}s are handled without exceptions. Two {@code null} references are considered to be equal. The comparison is <strong>case-sensitive</strong>.
     * </p>
     *
     * <pre>
     * StringUtils.equals(null, null)   = true
     * StringUtils.equals(null, "abc")  = false
     * StringUtils.equals("abc", null)  = false
     * StringUtils.equals("abc", "abc") = true
     * StringUtils.equals("abc", "ABC") = false
     * </pre>
     *
     * @param cs1 the first CharSequence, may be {@code null}.
     * @param cs2 the second CharSequence, may be {@code null}.
     * @return {@code true} if the CharSequences are equal (case-sensitive), or both {@code null}.
     */
    public static boolean equals(final CharSequence cs1, final CharSequence cs2) {
        // Covers the same reference, including both null.
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        if (cs1.length() != cs2.length()) {
            return false;
        }
        // Two Strings use String.equals. Mixed types are compared char by char, so a StringBuilder
        // with the same content as a String counts as equal.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        // Step-wise comparison
        final int length = cs1.length();
        for (int i = 0; i < length; i++) {
            // Compares UTF-16 units exactly, with no case folding or Unicode normalization.
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>
     * Checks if a CharSequence is empty (""), null or whitespace only.
     * </p>
     *
     * <p>
     * Whitespace is defined by {@link Character#isWhitespace(char)}.
     * </p>
     *
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = true
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     * </pre>
     *
     * @param cs the CharSequence to check, may be null.
     * @return {@code true} if the CharSequence is null, empty or whitespace only.
     */
    public static boolean isBlank(final CharSequence cs) {
        final int strLen = cs == null ? 0 : cs.length();
        if (strLen == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            // Character.isWhitespace excludes no-break space (U+00A0), so a string of those is not
            // blank. The first non-whitespace char ends the scan.
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>
     * Checks if a CharSequence is empty ("") or null.
     * </p>
     *
     * <pre>
     * StringUtils.isEmpty(null)      = true
     * StringUtils.isEmpty("")        = true
     * StringUtils.isEmpty(" ")       = false
     * StringUtils.isEmpty("bob")     = false
     * StringUtils.isEmpty("  bob  ") = false
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is empty or null
     */
    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * <p>
     * Checks if a CharSequence is not empty ("") and not null.
     * </p>
     *
     * <pre>
     * StringUtils.isNotEmpty(null)      = false
     * StringUtils.isNotEmpty("")        = false
     * StringUtils.isNotEmpty(" ")       = true
     * StringUtils.isNotEmpty("bob")     = true
     * StringUtils.isNotEmpty("  bob  ") = true
     * </pre>
     *
     * @param cs the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is not empty and not null
     */
    public static boolean isNotEmpty(final CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * <p>
     * Right pad a String with the given character.
     * </p>
     *
     * <p>
     * The String is padded to the size of {@code size}.
     * </p>
     *
     * <pre>
     * StringUtils.rightPad(null, *, *)     = null
     * StringUtils.rightPad("", 3, 'z')     = "zzz"
     * StringUtils.rightPad("bat", 3, 'z')  = "bat"
     * StringUtils.rightPad("bat", 5, 'z')  = "batzz"
     * StringUtils.rightPad("bat", 1, 'z')  = "bat"
     * StringUtils.rightPad("bat", -1, 'z') = "bat"
     * </pre>
     *
     * @param str     the String to pad out, may be null
     * @param size    the size to pad to
     * @param padChar the character to pad with
     * @return right padded String or original String if no padding is necessary, {@code null} if null String input
     */
    public static String rightPad(final String str, final int size, char padChar) {
        if (str == null) {
            return null;
        }
        // A size at or below the length, including negative sizes, gives pads <= 0 and returns str
        // unchanged.
        final int pads = size - str.length();
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        // Long pads are built by repeating the pad string.
        if (pads > 8192) {
            String padStr = String.valueOf(padChar);
            if (isEmpty(padStr)) {
                padStr = " ";
            }
            final int padLen = padStr.length();
            final int padCount = size - str.length();
            String padded = str;
            if (padCount > 0) {
                if (padLen == 1 && padCount <= 8192) {
                    padded = rightPad(str, size, padStr.charAt(0));
                } else if (padCount == padLen) {
                    padded = str.concat(padStr);
                } else if (padCount < padLen) {
                    padded = str.concat(padStr.substring(0, padCount));
                } else {
                    final char[] padding = new char[padCount];
                    final char[] padChars = padStr.toCharArray();
                    for (int i = 0; i < padCount; i++) {
                        padding[i] = padChars[i % padLen];
                    }
                    padded = str.concat(new String(padding));
                }
            }
            return padded;
        }
        final String padding;
        if (pads <= 0) {
            padding = EMPTY;
        } else {
            char[] result = new char[pads];
            Arrays.fill(result, padChar);
            padding = new String(result);
        }
        return str.concat(padding);
    }

    /**
     * Joins the elements of the provided {@code List} into a single String, separated by commas.
     * <pre>
     * join([]) = ""
     * join(["a", "b", "c"]) = "a,b,c"
     * </pre>
     *
     * @param list the {@code List} of values to join together
     * @return the joined String
     */
    public static String join(final List list) {
        // A null list throws NullPointerException here, before any other check.
        final Iterator iterator = list.iterator();
        if (iterator == null) {
            return null;
        }
        // An empty list returns the shared empty string without building a stream.
        if (!iterator.hasNext()) {
            return EMPTY;
        }

        // Elements are joined with toString, and null elements become "null": ["a", null, 1] gives
        // "a,null,1". Commas inside elements are not escaped.
        return (String) StreamSupport.stream(Spliterators.spliteratorUnknownSize(iterator, Spliterator.ORDERED), false)
                .map(value -> (value != null) ? value.toString() : "null")
                .collect(Collectors.joining(","));
    }

    /**
     * <p>
     * Removes leading and trailing whitespace from the given {@code value}.
     * </p>
     *
     * <p>
     * Whitespace is defined by {@link Character#isWhitespace(char)}.
     * </p>
     *
     * <pre>
     * StringUtils.trimWhitespace(null)         = ""
     * StringUtils.trimWhitespace("")           = ""
     * StringUtils.trimWhitespace("     ")      = ""
     * StringUtils.trimWhitespace("abc")        = "abc"
     * StringUtils.trimWhitespace("    abc    ") = "abc"
     * </pre>
     *
     * @param value The String to be trimmed, may be null.
     * @return The trimmed String with an empty string being returned if the parameter was {@code null} or empty.
     */
    public static String trimWhitespace(final String value) {
        // Unlike String.trim, whitespace follows Character.isWhitespace, so em space (U+2003) is
        // removed and no-break space (U+00A0) is kept.
        String trimmed = value;

        // Null maps to the empty string, not to null.
        if (trimmed == null) {
            trimmed = "";
            return trimmed;
        }

        int start = 0;
        int end = trimmed.length();

        // The scan stops at end, so an all-whitespace string is already empty before the trailing
        // pass.
        for (; start != end && Character.isWhitespace(trimmed.charAt(start)); start++) ;
        trimmed = trimmed.substring(start);

        end = trimmed.length();

        // The end != 0 guard avoids charAt(-1) when the first pass left an empty string.
        for (; end != 0 && Character.isWhitespace(trimmed.charAt(end - 1)); end--) ;
        trimmed = trimmed.substring(0, end);

        return trimmed;
    }
}
