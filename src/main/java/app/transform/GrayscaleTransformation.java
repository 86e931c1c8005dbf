/*
 * Makes a grayscale copy of a bitmap. It draws the input at the same size and origin onto a pool
 * bitmap, through a shared colour filter built once in the static initializer.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import coil.size.Size;

public final class GrayscaleTransformation implements Transformation {
    @Deprecated
    public static final ColorMatrixColorFilter grayscaleFilter;

    static {
        ColorMatrix colorMatrix = new ColorMatrix();
        // A saturation of 0 turns the matrix into a luminance blend, so every output pixel has
        // equal red, green and blue while alpha is kept.
        colorMatrix.setSaturation(0.0f);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        grayscaleFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    @Override
    public String key() {
        return GrayscaleTransformation.class.getName();
    }

    @Override
    public Bitmap transform(m.a_2 pool, Bitmap input, Size size) {
        Paint paint = new Paint(3);
        paint.setColorFilter(grayscaleFilter);

        Bitmap output = pool.get(input.getWidth(), input.getHeight(), a0.a_2.f(input));

        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(input, 0.0f, 0.0f, paint);
        return output;
    }

    @Override
    public boolean equals(Object other) {
        // There is no per-instance state, so every GrayscaleTransformation equals every other,
        // consistent with the class-based hashCode and the constant key.
        return other instanceof GrayscaleTransformation;
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }

    @Override
    public String toString() {
        return "GrayscaleTransformation()";
    }
}
