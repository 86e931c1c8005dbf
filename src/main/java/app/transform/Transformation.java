package app.transform;

import android.graphics.Bitmap;

import coil.size.Size;

public interface Transformation {
    /**
     * Identifies the transformation. Implementations include every parameter that changes the
     * output.
     */
    String key();

    Bitmap transform(m.a_2 pool, Bitmap input, Size size);
}
