/*
 * Applies bundled typefaces and pixel text sizes to views and text spans. applyFont and
 * FontStyleSpan resolve a FontStyle through getTypeface, which returns the Typeface cached in
 * FontCache and loads it from assets on first use. createSizedSpan builds a SpannableString,
 * optionally through a caller's SpanStyler, and shrinks one character range.
 */
package nz.co.belretro.droidbanking.util;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.R;

public final class FontHelper {
    @Deprecated(forRemoval = true)
    public static void applyFont(@NonNull FontStyle fontStyle, @Nullable View view) {
        // Null views and views that are not TextViews are ignored, so findViewById results can be
        // passed straight in.
        if (view == null) {
            return;
        }
        // In the layout preview no typeface is loaded, so FontCache is never touched there.
        if (view.isInEditMode()) {
            return;
        }
        final Typeface typeface = getTypeface(fontStyle);

        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }

    }

    /**
     * The size is applied as pixels, so a value from getDimension needs no conversion, while an sp
     * number passed here would be taken as pixels.
     */
    public static void applyTextSize(float textSize, @Nullable View view) {
        if (view == null) {
            return;
        }

        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

    }

    /**
     * A null message view is ignored by applyFont, and any exception from the lookup or font load
     * is swallowed, which leaves the dialog's default font.
     */
    public static void applyDialogFont(@NonNull ProgressDialog dialog) {
        try {
            applyFont(FontStyle.Regular, dialog.findViewById(android.R.id.message));
        } catch (Exception e) {
            // No operation
        }
    }

    @Deprecated(forRemoval = true)
    @NonNull
    public static Typeface getTypeface(@NonNull FontStyle fontStyle) {
        Typeface typeface;
        // Bold and regular load through FontCache's getters, while the other styles are loaded and
        // stored into FontCache's fields right here, one asset read per style.
        switch (fontStyle) {
            case RegularBold:
                typeface = FontCache.getBold();
                break;
            case Regular:
                typeface = FontCache.getRegular();
                break;
            case RegularBoldItalic:
                if (FontCache.boldItalic == null) {
                    FontCache.boldItalic = Typeface.createFromAsset(DroidBankingApp.instance.getAssets(), "fonts/SerranoPro-BoldItalic.ttf");
                }
                typeface = FontCache.boldItalic;
                break;
            case RegularItalic:
                if (FontCache.italic == null) {
                    FontCache.italic = Typeface.createFromAsset(DroidBankingApp.instance.getAssets(), "fonts/SerranoPro-RegularItalic.otf");
                }
                typeface = FontCache.italic;
                break;
            case SemiBold:
                if (FontCache.semiBold == null) {
                    FontCache.semiBold = Typeface.createFromAsset(DroidBankingApp.instance.getAssets(), "fonts/SerranoPro-Semibold.otf");
                }
                typeface = FontCache.semiBold;
                break;
            case SemiBoldItalic:
                if (FontCache.semiBoldItalic == null) {
                    FontCache.semiBoldItalic = Typeface.createFromAsset(DroidBankingApp.instance.getAssets(), "fonts/SerranoPro-SemiboldItalic.otf");
                }
                typeface = FontCache.semiBoldItalic;
                break;
            // Every current constant has its own case, so this branch only catches constants added
            // later; a null style throws at the switch.
            default:
                typeface = FontCache.getRegular();
                break;
        }
        return typeface;
    }

    /**
     * Font styles, each tied to an ID resource value.
     */
    @Deprecated(forRemoval = true)
    public enum FontStyle {
        /**
         * Each constant carries the ID resource value that keys it in the lookup table.
         */
        Regular(R.id.FontRegular),
        RegularItalic(R.id.FontRegularItalic),
        RegularBold(R.id.FontRegularBold),
        RegularBoldItalic(R.id.FontRegularBoldItalic),
        SemiBold(R.id.FontSemiBold),
        SemiBoldItalic(R.id.FontSemiBoldItalic);

        /**
         * Maps resource id to style; if two constants shared an id, the later one would win.
         */
        private static Map<Integer, FontStyle> mLookupTable = new HashMap<Integer, FontStyle>();
        private final int mResourceId;

        static {
            // This block must follow the map's initializer, because static initializers run in
            // textual order and an earlier call would put into a null map.
            startLookupTable();
        }

        FontStyle(@IdRes int resourceId) {
            mResourceId = resourceId;
        }

        private static void startLookupTable() {
            FontStyle[] values = FontStyle.values();
            for (FontStyle type : values) {
                mLookupTable.put(type.mResourceId, type);
            }
        }
    }

    /**
     * The typeface is resolved once in the constructor and applied to both the draw and measure
     * paints, so line breaking uses the same glyph widths that are drawn.
     */
    public static final class FontStyleSpan extends MetricAffectingSpan {
        public final Typeface typeface;

        @Deprecated(forRemoval = true)
        public FontStyleSpan(final FontStyle fontStyle) {
            typeface = getTypeface(fontStyle);
        }

        @Override
        public final void updateDrawState(final TextPaint textPaint) {
            textPaint.setTypeface(typeface);
            // The subpixel flag is ORed in so the paint's existing flags are kept.
            textPaint.setFlags(textPaint.getFlags() | TextPaint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public final void updateMeasureState(final TextPaint textPaint) {
            // Without this, measuring would use the previous typeface's metrics and the laid-out
            // width would not match the drawn text.
            textPaint.setTypeface(typeface);
            textPaint.setFlags(textPaint.getFlags() | TextPaint.SUBPIXEL_TEXT_FLAG);
        }
    }

    /**
     * Shrinks the text between start and end to 75% of its size; returns an empty
     * spannable when the value is null or shorter than end.
     */
    @NonNull
    public static SpannableString createSizedSpan(@Nullable final String value, final int start,
                                                  final int end, @Nullable final SpanStyler spanStyler) {
        // start is not checked, e.g. "$12.50" with start 4 and end 6 shrinks "50"; an empty result
        // still goes through spanStyler so the caller gets its spannable type.
        if (value == null || value.length() < end) {
            return spanStyler != null
                    ? spanStyler.createSpannable("")
                    : new SpannableString("");
        }
        final SpannableString result = spanStyler != null
                ? spanStyler.createSpannable(value)
                : new SpannableString(value);

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge at full size; a negative start or
        // one after end makes setSpan throw.
        result.setSpan(new RelativeSizeSpan(0.75F), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }
}
