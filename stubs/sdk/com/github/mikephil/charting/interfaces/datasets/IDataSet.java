/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    int getEntryIndex(Entry e);
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    List<Integer> getColors();
    int getColor();
    int getColor(int index);
    boolean isDrawValuesEnabled();
    boolean isDrawIconsEnabled();
    YAxis.AxisDependency getAxisDependency();
}
