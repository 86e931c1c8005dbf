/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import java.text.DecimalFormat;

public abstract class ValueFormatter {
    private static final DecimalFormat FORMAT = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) { return FORMAT.format(value); }

    public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value); }
}
