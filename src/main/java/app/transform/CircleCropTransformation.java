/*
 * Crops a bitmap to a centred circle. It draws a filled circle on a square bitmap taken from the
 * pool, then draws the input through the SRC_IN transfer mode, so only pixels inside the circle
 * survive.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import coil.size.Size;

public final class CircleCropTransformation implements Transformation {
    @Deprecated
    public static final PorterDuffXfermode xfermode;

    static {
        PorterDuffXfermode e = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        xfermode = e;
    }

    @Override
    public String key() {
        return CircleCropTransformation.class.getName();
    }

    @Override
    public Bitmap transform(m.a_2 pool, Bitmap input, Size size) {
        Paint paint = new Paint(3);

        // The square side is the shorter edge. For a 200x100 input, d is 100 and the radius is 50;
        // the input is drawn at (-50, 0), which drops 50 pixels from each side.
        int d = Math.min(input.getWidth(), input.getHeight());
        float size2 = d / 2.0f;
        Bitmap output = pool.get(d, d, a0.a_2.f(input));

        Canvas canvas = new Canvas(output);
        canvas.drawCircle(size2, size2, size2, paint);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(input, size2 - input.getWidth() / 2.0f, size2 - input.getHeight() / 2.0f, paint);
        return output;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }

    @Override
    public String toString() {
        return "CircleCropTransformation()";
    }
}
