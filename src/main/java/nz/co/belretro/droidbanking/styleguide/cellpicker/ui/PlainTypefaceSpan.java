package nz.co.belretro.droidbanking.styleguide.cellpicker.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * Span that applies a typeface to a range of text, for both drawing and measuring.
 */
public final class PlainTypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public PlainTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint paint) {
        paint.setTypeface(this.typeface);
    }

    /**
     * Measuring must use the same typeface as drawing, or text widths and wrapping are computed
     * from different glyph metrics than those drawn.
     */
    @Override
    public final void updateMeasureState(@NonNull TextPaint paint) {
        paint.setTypeface(this.typeface);
    }
}
