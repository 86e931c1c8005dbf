/*
 * Positions and styles the bar chart's x-axis from an XAxisState, then replaces its x-axis
 * renderer with a FeedXAxisRenderer.
 */
package app.feed.chart

import activityfeed2.XAxisState
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.YAxis
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class ConfigureXAxisAction(val feedFragment: FeedFragment): Function1<XAxisState, Unit> {

    override fun invoke(xAxisState: XAxisState) {
        val chart = feedFragment.barChart

        val xAxis = chart.xAxis

        xAxis.position = xAxisState.xAxisPosition

        val settings = xAxisState.xAxisSettings
        xAxis.setDrawGridLines(settings.drawGridLines)
        xAxis.setDrawAxisLine(settings.drawAxisLines)
        xAxis.granularity = settings.granularity
        // requireContext throws if the fragment is detached.
        xAxis.typeface = ResourcesCompat.getFont(
            feedFragment.requireContext(),
            settings.typefaceResourceId
        )
        xAxis.textColor = ContextCompat.getColor(
            feedFragment.requireContext(),
            settings.textColorResourceId
        )
        xAxis.textSize = settings.textSize

        // The renderer gets the same axis and the left-axis transformer, which maps values to
        // pixels, so labels line up with bars plotted against the left axis. Each call builds a
        // new renderer.
        chart.setXAxisRenderer(
            FeedXAxisRenderer(
                feedFragment.requireContext(),
                chart.viewPortHandler,
                xAxis,
                chart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
    }

}
