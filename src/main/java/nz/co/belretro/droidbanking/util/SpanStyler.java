/*
 * Contract for building styled text: spannables from plain strings or HTML, text builders,
 * typeface and bullet spans, and two styling passes over a builder. The nested defaults class
 * builds a spacer span through whichever implementation it is given.
 */
package nz.co.belretro.droidbanking.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.text.CustomTypefaceSpan;

public interface SpanStyler {
    SpannableString createSpannable(String htmlString);

    Spanned fromHtml(String htmlString);

    SpannableStringBuilder newTextBuilder();

    CustomTypefaceSpan createTypefaceSpan(Context context, int fontId, String fontAsset);

    CircleBulletSpan createSpacerSpan(int circleRadius, int circleGap, int circleColor);

    Spanned fromHtml(int flags, String source);

    SpannableString styleText(SpannableStringBuilder stringBuilder);

    SpannableStringBuilder buildText(String string);

    SpannableString styleTextAlternate(SpannableStringBuilder stringBuilder);

    static final class SpanStylerDefaults {
        public static CircleBulletSpan createDefaultSpacer(SpanStyler spanStyler) {
            // Passes resource IDs for two dimensions and a colour, not pixel values, so
            // createSpacerSpan receives IDs in its radius, gap and colour parameters.
            return spanStyler.createSpacerSpan(R.dimen.SG_Space0_25, R.dimen.SG_Space1, R.color.SG_Blue);
        }
    }
}
