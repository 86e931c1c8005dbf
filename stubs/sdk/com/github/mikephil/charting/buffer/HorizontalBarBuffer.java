/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bars along the y direction: left/right are values, top/bottom the x position. */
public class HorizontalBarBuffer extends BarBuffer {
    public HorizontalBarBuffer(int size) { super(size); }

    @Override
    public void feed(IBarDataSet data) {
        reset();
        int count = (int) Math.min(Math.ceil(data.getEntryCount() * phaseX), data.getEntryCount());
        float half = mBarWidth / 2f;
        for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY();
            float right = (y >= 0 ? y : 0) * phaseY, left = (y <= 0 ? y : 0) * phaseY;
            if (mInverted) { float t = left; left = right; right = t; }
            addBar(left, e.getX() - half, right, e.getX() + half);
        }
    }
}
