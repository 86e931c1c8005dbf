/*
 * Fills a faint horizontal band across the line's vertical centre, reserving no margin width for
 * itself, from the margin position to the canvas edge on the side the text runs toward.
 */
package app.markdown.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.NonNull;

import app.markdown.theme.SpanTheme;
import app.ui.color.ColorAlpha;

/**
 * Leading margin span that draws a horizontal bar through the middle of the line, used as a
 * paragraph separator.
 */
public final class BarMarginSpan implements LeadingMarginSpan {

    private final SpanTheme config;

    /**
     * The rectangle and paint are reused on every draw rather than allocated, and both are fully
     * reset before use.
     */
    private final Rect clipRect = AccountSummaryBinding.rect;
    private final Paint paint = AccountSummaryBinding.paint;

    public BarMarginSpan(@NonNull final SpanTheme config) {
        this.config = config;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // No leading margin is reserved
        return 0;
    }

    @Override
    public void drawLeadingMargin(final Canvas c,
                                  final Paint p,
                                  final int x,
                                  final int dir,
                                  final int top,
                                  final int baseline,
                                  final int bottom,
                                  final CharSequence text,
                                  final int start,
                                  final int end, boolean first, Layout layout) {

        // This is the integer midpoint of the line box: for top 10 and bottom 31, the result is 10
        // + 10 = 20.
        final int lineY = top + (bottom - top) / 2;

        paint.set(p);

        paint.setColor(ColorAlpha.withAlpha(paint.getColor(), 25));

        paint.setStyle(Paint.Style.FILL);

        // If the width is negative, the stroke width copied from the text paint is kept.
        if (config.barStrokeWidth >= 0) {
            paint.setStrokeWidth(config.barStrokeWidth);
        }

        // The width is rounded, halved and rounded again. A width of 5 gives 2.5 + 0.5 = 3, so the
        // band is 6 pixels tall.
        final int halfStrokeWidth = (int) ((int) (paint.getStrokeWidth() + 0.5f) / 2f + 0.5f);

        int point1x;
        int point2x;

        // A positive dir runs the bar from x to the canvas width. Otherwise it spans one canvas
        // width ending at x.
        if (dir > 0) {
            point1x = x;
            point2x = c.getWidth();
        } else {
            point1x = x - c.getWidth();
            point2x = x;
        }

        clipRect.set(point1x, lineY - halfStrokeWidth, point2x, lineY + halfStrokeWidth);
        c.drawRect(clipRect, paint);
    }
}
