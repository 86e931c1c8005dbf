/*
 * Installs a new FeedChartGestureListener on the bar chart on each call, replacing any listener
 * already set.
 */
package app.feed.chart

import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class GestureListenerAttacher(private val fragment: FeedFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.barChart.setOnChartGestureListener(FeedChartGestureListener(fragment))
    }
}
