/*
 * Rounds the corners of a bitmap with four independent pixel radii. transform picks the output
 * size from the requested Size and centres the input on it with a shader. It then fills a
 * rounded-rectangle path covering the whole output, so pixels outside the curves stay transparent.
 * key, equals and hashCode all derive from the four radii.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Px;

import coil.size.OriginalSize;
import coil.size.PixelSize;
import coil.size.Size;

import kotlinx.coroutines.l0_2;

public final class RoundedCornersTransformation implements Transformation {
    public final float bottomLeft;
    public final float bottomRight;
    public final float topLeft;
    public final float topRight;

    /**
     * The fields are set before the check, and any negative radius throws. NaN also fails, because
     * NaN >= 0 is false.
     */
    public RoundedCornersTransformation(@Px float topLeft, @Px float topRight, @Px float bottomLeft, @Px float bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        boolean positive = topLeft >= 0.0F && topRight >= 0.0F && bottomLeft >= 0.0F && bottomRight >= 0.0F;
        if (positive) {
            return;
        }
        throw new IllegalArgumentException("All radii must be >= 0.".toString());
    }

    /**
     * All radii are zero, which gives square corners.
     */
    public RoundedCornersTransformation() {
        this(0.0f, 0.0f, 0.0f, 0.0F);
    }

    @Override
    public String key() {
        float value = topLeft;
        float value2 = topRight;
        float value3 = bottomLeft;
        float value4 = bottomRight;
        // For radii 8, 8, 0, 0 (topLeft, topRight, bottomLeft, bottomRight), the key is
        // app.transform.RoundedCornersTransformation-8.0,8.0,0.0,0.0.
        return RoundedCornersTransformation.class.getName() + "-" + value + "," + value2 + "," + value3 + "," + value4;
    }

    @Override
    public Bitmap transform(m.a_2 pool, Bitmap input, Size size) {
        int targetWidth;
        int targetHeight;
        // Flag value 3 is ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG, which smooths the curved edges
        // and the bitmap sampling.
        Paint paint = new Paint(3);

        // For a pixel target, each requested dimension is divided by the scale that o.d.b returns
        // with FILL, and the result is passed through l0_2.c. An OriginalSize keeps the input
        // dimensions, and any other Size throws e9.o_2.
        if (size instanceof PixelSize) {
            double scale = o.d.b(
                    input.getWidth(), input.getHeight(), ((PixelSize) size).width, ((PixelSize) size).height, w.e_2.FILL);
            targetWidth = l0_2.c(((PixelSize) size).width / scale);
            targetHeight = l0_2.c(((PixelSize) size).height / scale);
        } else if (size instanceof OriginalSize) {
            targetWidth = input.getWidth();
            targetHeight = input.getHeight();
        } else {
            throw new e9.o_2();
        }

        Bitmap output = pool.get(targetWidth, targetHeight, a0.a_2.f(input));

        Canvas canvas = new Canvas(output);
        // Clears the canvas to transparent, so everything outside the path drawn below has zero
        // alpha.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        Matrix matrix = new Matrix();
        // These offsets centre the input. For a 100x50 input on an 80x80 output, left is -10 and
        // top is 15: 10 pixels are cropped on each side, and the 15-pixel bands above and below
        // repeat the edge rows because of CLAMP.
        float left = (float) (targetWidth - input.getWidth()) / 2.0f;
        float top = (float) (targetHeight - input.getHeight()) / 2.0f;

        matrix.setTranslate(left, top);

        BitmapShader shader = new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        // Path.addRoundRect reads x and y radius pairs clockwise from the top-left corner:
        // top-left, top-right, bottom-right, bottom-left. That is why bottomRight fills slots 4
        // and 5 before bottomLeft.
        float[] floatArray = new float[8];
        floatArray[1] = topLeft;
        floatArray[0] = topLeft;
        floatArray[2] = topRight;
        floatArray[3] = topRight;
        floatArray[4] = bottomRight;
        floatArray[5] = bottomRight;
        floatArray[6] = bottomLeft;
        floatArray[7] = bottomLeft;
        float[] radii = floatArray;

        // The rectangle uses the canvas size, which equals the output bitmap size.
        RectF rect = new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight());

        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);

        canvas.drawPath(path, paint);

        return output;
    }

    @Override
    public boolean equals(Object other) {
        boolean z;
        z = true;

        if (this == other) {
            return true;
        }

        // Float.compare treats NaN as equal to itself and treats 0.0 as different from -0.0,
        // unlike ==.
        if (other instanceof RoundedCornersTransformation) {
            float value = this.topLeft;
            // Objects are equal only when all four radii match by Float.compare.
            if (Float.compare(value, ((RoundedCornersTransformation) other).topLeft) == 0 && Float.compare(this.topRight, ((RoundedCornersTransformation) other).topRight) == 0 && Float.compare(this.bottomLeft, ((RoundedCornersTransformation) other).bottomLeft) == 0 && Float.compare(this.bottomRight, ((RoundedCornersTransformation) other).bottomRight) == 0) {
                return z;
            }
        }

        z = false;
        return z;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(topLeft);
        int result2 = android.support.v4.media.a_2.b(topRight, result * 31, 31);
        int result3 = android.support.v4.media.a_2.b(bottomLeft, result2, 31);
        int result4 = Float.hashCode(bottomRight);
        return result3 + result4;
    }

    @Override
    public String toString() {
        StringBuilder topLeftSb = new StringBuilder("RoundedCornersTransformation(topLeft=");
        float topLeft = this.topLeft;
        topLeftSb.append(topLeft);
        topLeftSb.append(", topRight=");
        topLeftSb.append(topRight);
        topLeftSb.append(", bottomLeft=");
        topLeftSb.append(bottomLeft);
        topLeftSb.append(", bottomRight=");
        float result = bottomRight;
        return androidx.compose.animation.a_2.b(topLeftSb, result, ')');
    }
}
