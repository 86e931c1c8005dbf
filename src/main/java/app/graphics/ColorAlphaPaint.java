package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

/**
 * A {@code Paint} that clamps alpha values to 0..255 and ignores text locale changes.
 */
public final class ColorAlphaPaint extends Paint {

    public ColorAlphaPaint(PorterDuff.Mode mode) {

        // Anti-aliasing is always on here; the other constructors leave the flags to the caller.
        super(Paint.ANTI_ALIAS_FLAG);

        PorterDuffXfermode xfermode = new PorterDuffXfermode(mode);
        setXfermode(xfermode);
    }

    public ColorAlphaPaint() { }

    public ColorAlphaPaint(int flags) {
        super(flags);
    }

    @Override
    public void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below API 30 the clamped alpha is shifted 24 bits left and ORed into the current color.
            int color = getColor();
            // Keeps the RGB bits and drops the old alpha. For example, alpha 300 on 0x80112233
            // yields 0xFF112233.
            color = color & 0x00ffffff;
            color = color | (Math.max(0, Math.min(255, alpha)) << 24);
            setColor(color);
        } else {
            // Clamped here too, so both branches agree on out-of-range input; for example, -5
            // becomes 0.
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
        // Text locale changes are ignored.
    }
}
