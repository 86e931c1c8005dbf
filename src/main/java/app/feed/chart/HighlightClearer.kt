/*
 * Clears all highlighted bars on the feed chart; passing null to highlightValues removes every
 * highlight.
 */
package app.feed.chart

import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class HighlightClearer(private val fragment: FeedFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.barChart.highlightValues(null)
    }
}
