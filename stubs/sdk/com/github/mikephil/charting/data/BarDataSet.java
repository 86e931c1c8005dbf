/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth = 0f;
    private int mBarBorderColor = Color.BLACK;
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }

    @Override public int getBarShadowColor() { return mBarShadowColor; }

    public void setBarShadowColor(int color) { mBarShadowColor = color; }

    @Override public float getBarBorderWidth() { return mBarBorderWidth; }

    public void setBarBorderWidth(float width) { mBarBorderWidth = width; }

    @Override public int getBarBorderColor() { return mBarBorderColor; }

    public void setBarBorderColor(int color) { mBarBorderColor = color; }

    @Override public int getHighLightAlpha() { return mHighLightAlpha; }

    public void setHighLightAlpha(int alpha) { mHighLightAlpha = alpha; }
}
