/*
 * Applies a ChartUiSettings value to the feed's bar chart, then installs the selection listener
 * and the touch listener that later actions rely on.
 */
package app.feed.chart

import activityfeed2.ChartUiSettings
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class ConfigureChartAction(val feedFragment: FeedFragment) : Function1<ChartUiSettings, Unit> {

    override fun invoke(settings: ChartUiSettings) {
        val chart = feedFragment.barChart
        chart.setFitBars(settings.fitBars)
        chart.setScaleEnabled(settings.scaleEnabled)
        chart.setDrawGridBackground(settings.drawGridBackground)
        chart.description.isEnabled = settings.descriptionEnabled
        chart.legend.isEnabled = settings.legendEnabled
        chart.setHighlightPerDragEnabled(settings.highlightPerDragEnabled)
        chart.setHighlightFullBarEnabled(settings.highlightFullBarEnabled)
        chart.setExtraBottomOffset(settings.extraBottomOffset)
        chart.setDoubleTapToZoomEnabled(settings.doubleTapToZoomEnabled)
        chart.setAutoScaleMinMaxEnabled(settings.autoScaleMinMaxEnabled)
        // Each call creates a new ChartSelectionListener bound to the same fragment, replacing the
        // previous one.
        chart.setOnChartValueSelectedListener(ChartSelectionListener(feedFragment))
        val matrix = chart.viewPortHandler.matrixTouch
        // The listener shares the viewport's touch matrix, so drags and zooms move the chart, and
        // 3f is its drag trigger distance. StopDecelerationAction casts this listener, so this
        // action must run first.
        chart.onTouchListener = ParentInterceptTouchListener(chart, matrix, 3f)
    }

}
