/*
 * Scrolls the bar chart so its left edge moves to the given x-value over 300 ms, measured against
 * the left axis.
 */
package app.feed.chart

import com.github.mikephil.charting.components.YAxis
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class MoveViewAction(val feedFragment: FeedFragment) : Function1<Float, Unit> {

    override fun invoke(xValue: Float) {
        feedFragment.barChart.moveViewToAnimated(xValue, 0f, YAxis.AxisDependency.LEFT, 300L)
    }

}
