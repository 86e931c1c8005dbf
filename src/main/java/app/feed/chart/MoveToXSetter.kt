/*
 * Scrolls the feed bar chart so that its viewport's left edge moves to the given x value.
 */
package app.feed.chart

import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class MoveToXSetter(private val fragment: FeedFragment) : (Float) -> Unit {
    override fun invoke(value: Float) {
        fragment.barChart.moveViewToX(value)
    }
}
