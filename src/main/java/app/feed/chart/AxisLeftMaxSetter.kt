/*
 * Sets the feed bar chart's left-axis maximum to whatever value it is invoked with.
 */
package app.feed.chart

import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class AxisLeftMaxSetter(private val fragment: FeedFragment) : (Float) -> Unit {
    override fun invoke(value: Float) {
        fragment.barChart.axisLeft.axisMaximum = value
    }
}
