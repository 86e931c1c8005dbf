/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** X axis labels for horizontal bars: down the left side, level with each bar. */
public class XAxisRendererHorizontalBarChart extends XAxisRenderer {
    protected BarChart mChart;

    public XAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans);
        mChart = chart;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        computeSize();
        float x = mViewPortHandler.contentLeft() - mXAxis.getXOffset();
        MPPointF anchor = MPPointF.getInstance(1f, 0.5f);
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float[] pts = {0f, mXAxis.mEntries[i]};
            mTrans.pointValuesToPixel(pts);
            if (mViewPortHandler.isInBoundsTop(pts[1]) && mViewPortHandler.isInBoundsBottom(pts[1])) {
                drawLabel(c, mXAxis.getFormattedLabel(i), x, pts[1], anchor, 0f);
            }
        }
    }
}
