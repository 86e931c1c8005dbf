/*
 * Replaces the bar chart's renderer with a RoundedBarChartRenderer that draws bars with the given
 * corner radius, reusing the chart's own animator and viewport handler.
 */
package app.feed.chart

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.utils.ViewPortHandler
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class SetBarChartRendererAction(val feedFragment: FeedFragment) : Function1<Int, Unit> {

    override fun invoke(cornerRadius: Int) {
        val chart = feedFragment.barChart
        val animator: ChartAnimator = chart.animator
        val viewPortHandler: ViewPortHandler = chart.viewPortHandler
        val renderer = RoundedBarChartRenderer(chart, animator, viewPortHandler)
        renderer.cornerRadius = cornerRadius
        // A new renderer is built on every call.
        chart.renderer = renderer
    }

}
