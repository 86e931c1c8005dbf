/*
 * Static string helpers for blank and empty checks, trimming, zero-padding, character filtering,
 * HTML-to-spannable conversion and date parsing. Several of them pass null through instead of
 * throwing. parseDate tries DateFormats.dateSlash and then DateFormats.isoDate while holding the
 * DateFormats class lock.
 */
package nz.co.belretro.droidbanking.util;

import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.util.Date;

public final class StringUtil {

    @Nullable
    public static Spannable htmlToSpannable(@NonNull String html) {
        // Null, empty or whitespace-only HTML returns null rather than an empty spannable.
        if (isBlank(html)) {
            return null;
        }
        Spannable spannable = (Spannable) Html.fromHtml(html);
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (final URLSpan span : spans) {
            // Each link gets a second span over the same range, added after the URLSpan, whose
            // draw step turns underlining off, so links keep their click handling but lose the
            // underline.
            spannable.setSpan(new UnderlineSpan() {
                @Override
                public final void updateDrawState(TextPaint paint) {
                    paint.setUnderlineText(false);
                }
            }, spannable.getSpanStart(span), spannable.getSpanEnd(span), 0);
        }
        return spannable;
    }

    @Nullable
    public static final Date parseDate(@Nullable final String value) {
        Date result = null;
        if (value == null) {
            return null;
        }
        // The shared formats are not thread-safe and lists are parsed in parallel: take DateFormats' lock.
        synchronized (DateFormats.class) {
            try {
                // isoDate is tried only after dateSlash fails; if both fail the result stays null,
                // and a parse can succeed on a leading prefix of the text.
                result = DateFormats.dateSlash.parse(value);
            } catch (final ParseException e) {
                try {
                    result = DateFormats.isoDate.parse(value);
                } catch (final ParseException isoException) {
                    // Do nothing
                }
            }
        }
        return result;
    }

    @NonNull
    public static final String defaultIfEmpty(@Nullable final String value, @NonNull final String defaultValue) {
        // The default also replaces whitespace-only text, e.g. "   " yields defaultValue.
        return isBlank(value) ? defaultValue : value;
    }

    /**
     * Unlike isBlank, whitespace counts as content here: " " is blank but not empty.
     */
    public static final boolean isEmpty(@Nullable final CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static final boolean isBlank(@Nullable final String value) {
        return value == null || value.trim().length() == 0;
    }

    @Nullable
    public static final String padLeftWithZeros(@Nullable final String s, final int length) {
        if (s == null) {
            return null;
        }

        // Longer input is never truncated, e.g. "12345" padded to 3 stays "12345".
        if (s.length() >= length) {
            return s;
        }

        final StringBuilder sb = new StringBuilder();
        // Example: "42" padded to 5 prepends three zeros, giving "00042".
        for (int i = 0; i < (length - s.length()); ++i) {
            sb.append('0');
        }
        sb.append(s);
        return sb.toString();
    }

    @Nullable
    public static final String trimTrailingWhitespace(@Nullable final String str) {
        if (str == null) {
            return null;
        }

        int i = str.length() - 1;

        // Scanning stops at the last non-whitespace character, e.g. "ab \t" keeps "ab";
        // all-whitespace text leaves i at -1 and returns "". Leading whitespace is kept.
        while (i >= 0 && Character.isWhitespace(str.charAt(i))) {
            i--;
        }

        return str.substring(0, i + 1);
    }

    @Nullable
    public static final String retainChars(@Nullable final String source, @Nullable final String charsToKeep) {
        // A null filter returns the source unchanged rather than empty.
        if (charsToKeep == null || source == null) {
            return source;
        }

        final StringBuilder buf = new StringBuilder();

        for (int i = 0; i < source.length(); ++i) {
            final char ch = source.charAt(i);
            // Only characters found in charsToKeep survive, in order, e.g. "12-34 5" with the
            // digits 0-9 gives "12345".
            if (charsToKeep.indexOf(ch) != -1) {
                buf.append(ch);
            }
        }
        return buf.toString();
    }

    @Nullable
    public static final String trimNullable(@Nullable final String str) {
        return str == null ? null : str.trim();
    }

    /** The text as the views take it. */
    @NonNull
    public static final CharSequence toCharSequence(@NonNull final String value) {
        // The same object is returned, since a String already is a CharSequence.
        return value;
    }
}
