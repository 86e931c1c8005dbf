/*
 * Hides the bar chart's right y-axis, leaving the left axis as the only value axis.
 */
package app.feed.chart

import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class DisableRightAxisAction(val feedFragment: FeedFragment) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        feedFragment.barChart.axisRight.isEnabled = false
    }

}
