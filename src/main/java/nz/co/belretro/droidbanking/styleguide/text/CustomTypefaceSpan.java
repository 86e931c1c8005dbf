/*
 * A text span that draws and measures its range in a given Typeface object instead of one looked
 * up by name. updateDrawState and updateMeasureState both call applyTypeface, so measured widths
 * match the drawn text.
 */
package nz.co.belretro.droidbanking.styleguide.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface, String fontName) {
        super(fontName);
        this.typeface = typeface;
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is faked. For example, an old
        // BOLD (1) and a new plain (0) give fake = 1, which turns on fake bold.
        int oldStyle = old == null ? 0 : old.getStyle();

        // Styles the old typeface had but the new one lacks are faked on the paint
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
