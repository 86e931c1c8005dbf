/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** The content rectangle of a chart and its zoom/pan matrix. */
public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth = 0f, mChartHeight = 0f;
    private float mMinScaleX = 1f, mMaxScaleX = Float.MAX_VALUE;
    private float mScaleX = 1f, mTransX = 0f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        // Offsets reset to zero here, whereas MPAndroidChart keeps the current ones when the size
        // changes.
        restrainViewPort(0f, 0f, 0f, 0f);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public Matrix getMatrixTouch() { return mMatrixTouch; }

    /** Applies a new touch matrix, keeping the x scale within the set limits. */
    public Matrix refresh(Matrix newMatrix) {
        mMatrixTouch.set(newMatrix);
        float[] v = new float[9];
        mMatrixTouch.getValues(v);
        // Only x is clamped, for example content 300 at scale 2 limits transX to -300..0, and the
        // passed matrix stays unclamped; MPAndroidChart also clamps y and copies the result back
        // into it.
        mScaleX = Math.min(Math.max(mMinScaleX, v[Matrix.MSCALE_X]), mMaxScaleX);
        float maxTrans = -contentWidth() * (mScaleX - 1f);
        mTransX = Math.min(Math.max(v[Matrix.MTRANS_X], maxTrans), 0f);
        v[Matrix.MSCALE_X] = mScaleX;
        v[Matrix.MTRANS_X] = mTransX;
        mMatrixTouch.setValues(v);
        return mMatrixTouch;
    }

    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        mMinScaleX = Math.max(1f, minScaleX);
        mMaxScaleX = maxScaleX == 0f ? Float.MAX_VALUE : maxScaleX;
        refresh(mMatrixTouch);
    }

    public float getScaleX() { return mScaleX; }

    public float getTransX() { return mTransX; }

    public RectF getContentRect() { return mContentRect; }

    public float contentLeft() { return mContentRect.left; }

    public float contentRight() { return mContentRect.right; }

    public float contentTop() { return mContentRect.top; }

    public float contentBottom() { return mContentRect.bottom; }

    public float contentWidth() { return mContentRect.width(); }

    public float contentHeight() { return mContentRect.height(); }

    public float getChartWidth() { return mChartWidth; }

    public float getChartHeight() { return mChartHeight; }

    public MPPointF getContentCenter() { return MPPointF.getInstance(mContentRect.centerX(), mContentRect.centerY()); }

    public boolean isInBoundsTop(float y) { return mContentRect.top <= (int) (y * 100f) / 100f; }

    public boolean isInBoundsBottom(float y) { return mContentRect.bottom >= (int) (y * 100f) / 100f; }

    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1; }

    public boolean isInBoundsRight(float x) { return mContentRect.right >= (int) (x * 100f) / 100f - 1; }
}
