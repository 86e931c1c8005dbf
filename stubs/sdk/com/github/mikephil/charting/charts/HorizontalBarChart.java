/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.TransformerHorizontalBarChart;

/** Bars run left to right; the x axis (bar positions) stands on the left. */
public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) { super(context); }

    public HorizontalBarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void init() {
        super.init();
        // The stub keeps the base viewport handler and highlighter, and it adds no horizontal
        // y-axis renderers, all of which the library's horizontal chart installs.
        mLeftAxisTransformer = new TransformerHorizontalBarChart(mViewPortHandler);
        mRightAxisTransformer = new TransformerHorizontalBarChart(mViewPortHandler);
        mRenderer = new HorizontalBarChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxisRenderer = new XAxisRendererHorizontalBarChart(mViewPortHandler, mXAxis, mLeftAxisTransformer, this);
    }

    @Override
    protected void calculateOffsets() {
        mXAxisRenderer.computeSize();
        // This stub always reserves the label width on the left, whatever the x-axis position. The
        // library places that width by position and also makes room for y-axis labels and the
        // legend.
        float labelSpace = mXAxis.isEnabled() ? mXAxis.mLabelRotatedWidth + mXAxis.getXOffset() : 0f;
        mViewPortHandler.restrainViewPort(mExtraLeftOffset + labelSpace, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset);
        prepareValuePxMatrix();
    }

    @Override
    protected void prepareValuePxMatrix() {
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        mLeftAxisTransformer.prepareMatrixValuePx(mAxisLeft.getAxisMinimum(),
            mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum(), xRange, mXAxis.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(mAxisRight.getAxisMinimum(),
            mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum(), xRange, mXAxis.getAxisMinimum());
        mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) return null;
        MPPointF value = getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(x, y);
        return highlightForX(value.y);
    }
}
