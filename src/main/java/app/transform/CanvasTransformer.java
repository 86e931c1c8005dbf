/*
 * A single operation that receives a Canvas and returns a y.d value.
 */
package app.transform;

import android.graphics.Canvas;

public interface CanvasTransformer {
    y.d transform(Canvas canvas);
}
