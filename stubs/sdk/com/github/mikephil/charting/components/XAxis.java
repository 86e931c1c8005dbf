/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    public int mLabelWidth = 1, mLabelHeight = 1, mLabelRotatedWidth = 1, mLabelRotatedHeight = 1;
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() { return mPosition; }

    public void setPosition(XAxisPosition pos) { mPosition = pos; }
}
