/*
 * Removes the bar chart's gesture listener, so later gestures no longer reach the spending
 * overview view model.
 */
package app.feed.chart

import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class GestureListenerClearer(private val fragment: FeedFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.barChart.onChartGestureListener = null
    }
}
