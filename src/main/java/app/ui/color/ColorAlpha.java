/*
 * Replaces a color's alpha byte by keeping the low 24 RGB bits, e.g. 0xFF112233 with alpha 128
 * gives 0x80112233.
 */
package app.ui.color;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

public abstract class ColorAlpha {
    @ColorInt
    public static int withAlpha(@ColorInt int color, @IntRange(from = 0L,to = 255L) int alpha) {
        return alpha << 24 | color & 16777215;
    }
}
