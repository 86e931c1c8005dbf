/*
 * Paints one string with its own TextPaint, centred in the drawable's bounds. The text
 * constructors measure the string once and cache its advance width and ink height. draw and
 * getIntrinsicWidth rely on those cached numbers, which are computed nowhere else. The paint takes
 * the alpha and colour filter the framework passes in.
 */
package app.binding2;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Drawable that draws a single line of text centred in its bounds. */
public final class TextDrawable extends Drawable {

    public final TextPaint paint;
    /**
     * textWidth is the advance width from measureText, and textHeight is the height of the glyphs'
     * ink bounds. Both stay 0 after the no-argument constructor.
     */
    public int textWidth;
    public int textHeight;
    public String text = "";

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (text != null) {
            // With bounds 0..100 by 0..60, textWidth 40 and textHeight 20, x = 50 - 20 = 30 and y
            // = 30 + 10 = 40. y is the baseline, so the glyphs rise above it and sit about
            // centred.
            float x = getBounds().centerX() - (textWidth / 2f);
            float y = getBounds().centerY() + (textHeight / 2f);
            canvas.drawText(text, x, y, paint);
        }
    }

    /**
     * Leaves text empty and both cached sizes at 0, with the paint's default text size.
     */
    public TextDrawable() {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setHinting(Paint.HINTING_ON);
    }

    public TextDrawable(@NonNull String text, @NonNull Typeface typeface) {
        // Uses 16 times the system display density, so a density of 2.5 gives a 40 px text size.
        this(text, Resources.getSystem().getDisplayMetrics().density * 16, typeface);
    }

    public TextDrawable(@NonNull String text, float sizeInPixels, @NonNull Typeface typeface) {
        this();
        paint.setColor(Color.BLACK);
        paint.setTextSize(sizeInPixels);
        paint.setTypeface(typeface);
        this.text = text;
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        this.textWidth = (int) paint.measureText(text);
        this.textHeight = textBounds.height();
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return textWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        // Reports the text size, not the measured ink height, so the intrinsic height differs from
        // textHeight.
        return (int) paint.getTextSize();
    }

}
