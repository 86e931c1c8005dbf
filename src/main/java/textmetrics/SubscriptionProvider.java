package textmetrics;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * Measures a text with a paint: x is the width and y the height of its bounds (EditTextWithHint
 * centres its hint with them).
 */
public final class SubscriptionProvider {
    private SubscriptionProvider() {
    }

    public static Point measure(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return new Point(bounds.width(), bounds.height());
    }
}
