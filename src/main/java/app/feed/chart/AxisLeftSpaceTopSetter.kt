/*
 * Sets the top spacing of the feed bar chart's left axis, which the chart library treats as a
 * percentage of the axis range.
 */
package app.feed.chart

import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class AxisLeftSpaceTopSetter(private val fragment: FeedFragment) : (Float) -> Unit {
    override fun invoke(value: Float) {
        fragment.barChart.getAxisLeft().setSpaceTop(value)
    }
}
