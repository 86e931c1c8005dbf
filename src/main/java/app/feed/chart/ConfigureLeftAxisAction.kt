/*
 * Styles the bar chart's left value axis from a ChartAxisSettings value, resolving font and colour
 * resources through the fragment's context, which must be attached.
 */
package app.feed.chart

import activityfeed2.ChartAxisSettings
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class ConfigureLeftAxisAction(val feedFragment: FeedFragment) : Function1<ChartAxisSettings, Unit> {

    override fun invoke(settings: ChartAxisSettings) {
        val axis = feedFragment.barChart.axisLeft
        axis.setDrawGridLines(settings.drawGridLines)
        axis.setDrawAxisLine(settings.drawAxisLines)
        // A fixed minimum stops the axis from starting below it whatever the data; for example, 0f
        // anchors the bars at zero.
        axis.axisMinimum = settings.axisMinimum
        axis.typeface = ResourcesCompat.getFont(
            feedFragment.requireContext(),
            settings.typefaceResourceId
        )
        axis.textColor = ContextCompat.getColor(
            feedFragment.requireContext(),
            settings.textColorResourceId
        )
        axis.textSize = settings.textSize
        axis.valueFormatter = AxisValueFormatter()
        // Granularity sets the smallest step between labels, and the min and max widths bound how
        // much horizontal room the axis labels take.
        axis.granularity = settings.granularity
        axis.xOffset = settings.leftAxisXOffset
        axis.minWidth = settings.leftAxisMinWidth
        axis.maxWidth = settings.leftAxisMaxWidth
    }

}
