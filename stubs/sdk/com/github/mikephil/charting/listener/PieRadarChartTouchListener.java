/* Stand-in for MPAndroidChart (not served by Maven Central): only the members this app calls. */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.charts.PieChart;

/** Taps on a pie chart highlight the slice under the finger. */
public class PieRadarChartTouchListener extends ChartTouchListener<PieChart> {
    public PieRadarChartTouchListener(PieChart chart) { super(chart); }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
