/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis labels, one per granularity step, under the content. */
public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    protected void applyLabelStyle() {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
    }

    /** Works out the entries and the widest label (mLabelRotatedWidth). */
    public void computeSize() {
        mXAxis.computeEntries();
        applyLabelStyle();
        int width = 1;
        for (String line : mXAxis.getLongestLabel().split("\n")) {
            width = Math.max(width, Utils.calcTextWidth(mAxisLabelPaint, line));
        }
        mXAxis.mLabelWidth = width;
        // Rotated sizes just copy the plain ones, whereas MPAndroidChart measures the box of the
        // rotated label.
        mXAxis.mLabelRotatedWidth = width;
        mXAxis.mLabelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
        mXAxis.mLabelRotatedHeight = mXAxis.mLabelHeight;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        computeSize();
        // Labels always sit below the content, unrotated, whereas MPAndroidChart follows the axis
        // position and label rotation angle.
        float y = mViewPortHandler.contentBottom() + mXAxis.getYOffset();
        MPPointF anchor = MPPointF.getInstance(0.5f, 0f);
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float[] pts = {mXAxis.mEntries[i], 0f};
            mTrans.pointValuesToPixel(pts);
            if (mViewPortHandler.isInBoundsLeft(pts[0]) && mViewPortHandler.isInBoundsRight(pts[0])) {
                drawLabel(c, mXAxis.getFormattedLabel(i), pts[0], y, anchor, 0f);
            }
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
