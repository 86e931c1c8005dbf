/*
 * Removes every limit line from the feed chart's left axis, undoing earlier AddLimitLineAction
 * calls.
 */
package app.feed.chart

import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class ClearLimitLinesAction(val feedFragment: FeedFragment) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        feedFragment.barChart.axisLeft.removeAllLimitLines()
    }

}
