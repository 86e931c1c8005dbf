/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Turns chart values into pixels: value matrix, then the viewport's touch matrix, then the offset. */
public class Transformer {
    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final Matrix mMatrixOffset = new Matrix();
    protected final ViewPortHandler mViewPortHandler;
    private final Matrix mPixelToValue = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) { mViewPortHandler = viewPortHandler; }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        // A zero range scales by the full content size here, so 300 px over a delta of 0 gives
        // 300, whereas MPAndroidChart's infinite scale becomes 0.
        float scaleX = mViewPortHandler.contentWidth() / (deltaX == 0f ? 1f : deltaX);
        float scaleY = mViewPortHandler.contentHeight() / (deltaY == 0f ? 1f : deltaY);
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
    }

    public void prepareMatrixOffset(boolean inverted) {
        mMatrixOffset.reset();
        if (!inverted) {
            mMatrixOffset.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.getChartHeight() - (mViewPortHandler.getChartHeight() - mViewPortHandler.contentBottom()));
        } else {
            mMatrixOffset.setTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
            mMatrixOffset.postScale(1f, -1f);
        }
    }

    private Matrix full() {
        Matrix m = new Matrix(mMatrixValueToPx);
        m.postConcat(mViewPortHandler.getMatrixTouch());
        m.postConcat(mMatrixOffset);
        return m;
    }

    public void pointValuesToPixel(float[] pts) { full().mapPoints(pts); }

    public void rectValueToPixel(RectF r) { full().mapRect(r); }

    /** Pixel position to chart value. */
    public MPPointF getValuesByTouchPoint(float x, float y) {
        full().invert(mPixelToValue);
        float[] pts = {x, y};
        mPixelToValue.mapPoints(pts);
        return MPPointF.getInstance(pts[0], pts[1]);
    }
}
