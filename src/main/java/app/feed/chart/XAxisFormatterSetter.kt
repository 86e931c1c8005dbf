/*
 * Installs a ChartValueFormatter on the bar chart's x axis, built from the spend-per-group map,
 * the selected frequency and the server date.
 */
package app.feed.chart

import activityfeed2.XAxisData
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class XAxisFormatterSetter(private val fragment: FeedFragment) : (XAxisData) -> Unit {
    override fun invoke(data: XAxisData) {
        fragment.barChart.xAxis.apply {
            // Resets the axis's stored label entries to an empty array before the new formatter is
            // set.
            mEntries = floatArrayOf()
            valueFormatter =  ChartValueFormatter(
                data.spendPerGroupMap,
                data.selectedFrequency,
                data.serverDate
            )
        }
    }
}
