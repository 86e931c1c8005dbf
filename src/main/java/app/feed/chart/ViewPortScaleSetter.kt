/*
 * Fixes the chart's horizontal zoom: with equal minimum and maximum scale-x, the given value
 * becomes the only allowed scale.
 */
package app.feed.chart

import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class ViewPortScaleSetter(private val fragment: FeedFragment) : (Float) -> Unit {
    override fun invoke(value: Float) {
        fragment.barChart.viewPortHandler.setMinMaxScaleX(value, value)
    }
}
