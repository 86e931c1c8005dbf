package app.banking.ui;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * An input filter that keeps only the characters found in the allowed set (for example the
 * DigitsOnlyCharacterSet string); any other typed or pasted character is dropped.
 */
public final class AllowedCharsFilter implements InputFilter {

    private final String allowedChars;

    public AllowedCharsFilter(String allowedChars) {
        this.allowedChars = allowedChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        SpannableStringBuilder kept = null;
        for (int i = end - 1; i >= start; i--) {
            if (allowedChars.indexOf(source.charAt(i)) < 0) {
                if (kept == null) {
                    kept = new SpannableStringBuilder(source, start, end);
                }
                kept.delete(i - start, i - start + 1);
            }
        }
        // null keeps the input unchanged.
        return kept;
    }
}
