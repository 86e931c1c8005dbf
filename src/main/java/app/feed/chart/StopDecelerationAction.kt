/*
 * Stops the chart's fling momentum; the cast throws unless the chart's touch listener is a
 * BarLineChartTouchListener, such as the one ConfigureChartAction installs.
 */
package app.feed.chart

import com.github.mikephil.charting.listener.BarLineChartTouchListener
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class StopDecelerationAction(val feedFragment: FeedFragment): Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        (feedFragment.barChart.onTouchListener as BarLineChartTouchListener).stopDeceleration()
    }

}
