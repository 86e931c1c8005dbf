/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class Utils {
    public static final double DEG2RAD = Math.PI / 180.0;
    public static final float FDEG2RAD = (float) (Math.PI / 180.0);
    public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);

    private Utils() { }

    private static float density() { return Resources.getSystem().getDisplayMetrics().density; }

    /**
     * Density comes from the system resources, whereas MPAndroidChart uses the metrics given to
     * Utils.init and returns dp unchanged before that.
     */
    public static float convertDpToPixel(float dp) { return dp * density(); }

    public static float convertPixelsToDp(float px) { return px / density(); }

    public static int calcTextWidth(Paint paint, String text) { return (int) paint.measureText(text); }

    public static int calcTextHeight(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    /** Draws the drawable centred on x, y. */
    public static void drawImage(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        if (drawable == null) return;
        drawable.setBounds(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
        drawable.draw(canvas);
    }

    /** Draws text anchored at x, y (anchor 0..1 of its width/height), rotated by angleDegrees. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float width = paint.measureText(text);
        // The height is taken from this text's own bounds, whereas MPAndroidChart uses the paint's
        // font metrics.
        float height = calcTextHeight(paint, text);
        float drawX = x - width * anchor.x;
        float drawY = y - height * anchor.y + height;
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(text, drawX, drawY, paint);
            c.restore();
        } else {
            c.drawText(text, drawX, drawY, paint);
        }
        paint.setTextAlign(align);
    }
}
