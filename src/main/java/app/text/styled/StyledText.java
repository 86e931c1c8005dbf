/*
 * Immutable holder that pairs styled text with the font style and colour resource it is drawn
 * with; all three are fixed when the object is constructed.
 */
package app.text.styled;

import android.text.SpannableString;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.util.FontHelper;

public final class StyledText {
    public final SpannableString text;
    public final FontHelper.FontStyle fontStyle;
    @ColorRes
    public final int colorRes;

    public StyledText(@NonNull SpannableString text, @NonNull FontHelper.FontStyle fontStyle, @ColorRes int colorRes) {
        this.text = text;
        this.fontStyle = fontStyle;
        this.colorRes = colorRes;
    }
}
