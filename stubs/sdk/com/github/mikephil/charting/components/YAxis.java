/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    protected float mSpacePercentTop = 10f;
    protected float mMinWidth = 0f;
    protected float mMaxWidth = Float.POSITIVE_INFINITY;
    protected boolean mInverted = false;

    public YAxis(AxisDependency position) { mAxisDependency = position; }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    public float getSpaceTop() { return mSpacePercentTop; }

    /** Space above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }

    public float getMinWidth() { return mMinWidth; }

    public void setMinWidth(float width) { mMinWidth = width; }

    public float getMaxWidth() { return mMaxWidth; }

    public void setMaxWidth(float width) { mMaxWidth = width; }

    public boolean isInverted() { return mInverted; }

    public void setInverted(boolean inverted) { mInverted = inverted; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        // The library widens a zero range by one at both ends and pads the minimum by a
        // bottom-space percent. This stub only raises the maximum.
        if (range == 0f) { max += 1f; range = 1f; }
        mAxisMinimum = min;
        mAxisMaximum = mCustomAxisMax ? max : max + range / 100f * mSpacePercentTop;
    }
}
