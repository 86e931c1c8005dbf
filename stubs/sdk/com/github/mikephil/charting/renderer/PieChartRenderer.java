/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws slices into a bitmap the size of the chart, then the bitmap onto the canvas. */
public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Canvas mBitmapCanvas;
    protected Bitmap mDrawBitmap;
    protected Paint mHolePaint;
    private final Path mPath = new Path();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
    }

    @Override
    public void initBuffers() { }

    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0) return;
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        PieData data = mChart.getData();
        for (IPieDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
        // The bitmap reaches the canvas here, whereas MPAndroidChart copies it later, in
        // drawExtras, after painting the hole.
        c.drawBitmap(mDrawBitmap, 0f, 0f, null);
    }

    /**
     * Returns the set's value as is, whereas MPAndroidChart can return 0 when automatic disabling
     * of slice spacing is on and the space outgrows the smallest slice.
     */
    protected float getSliceSpace(IPieDataSet dataSet) { return dataSet.getSliceSpace(); }

    /** Plain wedges from the centre, with the hole cut out when it is on. */
    protected void drawDataSet(Canvas c, IPieDataSet dataSet) {
        float angle = 0f;
        float[] drawAngles = mChart.getDrawAngles();
        MPPointF center = mChart.getCenterCircleBox();
        for (int j = 0; j < dataSet.getEntryCount() && j < drawAngles.length; j++) {
            float sliceAngle = drawAngles[j];
            if (Math.abs(dataSet.getEntryForIndex(j).getY()) > Utils.FLOAT_EPSILON) {
                mRenderPaint.setColor(dataSet.getColor(j));
                mPath.reset();
                mPath.moveTo(center.x, center.y);
                mPath.arcTo(mChart.getCircleBox(), mChart.getRotationAngle() + angle * mAnimator.getPhaseY(), sliceAngle * mAnimator.getPhaseY());
                mPath.close();
                mBitmapCanvas.drawPath(mPath, mRenderPaint);
            }
            angle += sliceAngle * mAnimator.getPhaseX();
        }
        // The hole is cleared to transparent here, whereas MPAndroidChart paints it with
        // mHolePaint.
        if (mChart.isDrawHoleEnabled() && !mChart.isDrawSlicesUnderHoleEnabled()) {
            Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
            clear.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
            mBitmapCanvas.drawCircle(center.x, center.y, mChart.getRadius() * mChart.getHoleRadius() / 100f, clear);
        }
    }

    /**
     * Radius at which a slice's two spaced edges meet: the radius less the height of the triangle
     * on the arc's chord and less the arc's sagitta.
     */
    protected float calculateMinimumRadiusForSpacedSlice(MPPointF center, float radius, float angle,
            float arcStartPointX, float arcStartPointY, float startAngle, float sweepAngle) {
        float angleMiddle = startAngle + sweepAngle / 2f;
        float arcEndPointX = center.x + radius * (float) Math.cos((startAngle + sweepAngle) * Utils.FDEG2RAD);
        float arcEndPointY = center.y + radius * (float) Math.sin((startAngle + sweepAngle) * Utils.FDEG2RAD);
        float arcMidPointX = center.x + radius * (float) Math.cos(angleMiddle * Utils.FDEG2RAD);
        float arcMidPointY = center.y + radius * (float) Math.sin(angleMiddle * Utils.FDEG2RAD);
        double chord = Math.hypot(arcEndPointX - arcStartPointX, arcEndPointY - arcStartPointY);
        float triangleHeight = (float) (chord / 2.0 * Math.tan((180.0 - angle) / 2.0 * Utils.DEG2RAD));
        float spacedRadius = radius - triangleHeight;
        spacedRadius -= (float) Math.hypot(arcMidPointX - (arcEndPointX + arcStartPointX) / 2f,
            arcMidPointY - (arcEndPointY + arcStartPointY) / 2f);
        return spacedRadius;
    }
}
