package feedhandlers

import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

/**
 * When the feed starts rebuilding, the chart's selected bar no longer stands for a group of the
 * list, so its highlight is cleared.
 */
class ShowMessageAction(private val fragment: FeedFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.barChart.highlightValues(null)
    }
}
