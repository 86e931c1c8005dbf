/*
 * Copies interaction and display flags from a settings object onto the bar chart, then attaches
 * the listener that turns bar taps into category-detail requests.
 */
package app.categorychart

import app.gartalin.HorizontalChartUiSettings
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity

internal class ChartSettingsUpdater(private val activity: GartaLinActivity) : Function1<HorizontalChartUiSettings, Unit> {
  override fun invoke(ucs: HorizontalChartUiSettings) {
    activity.barChart.run {
      setNoDataText(ucs.noDataText)
      setFitBars(ucs.fitBars)
      setScaleEnabled(ucs.scaleEnabled)
      setDrawGridBackground(ucs.drawGridBackground)
      description.isEnabled = ucs.descriptionEnabled
      legend.isEnabled = ucs.legendEnabled

      setHighlightPerDragEnabled(ucs.highlightPerDragEnabled)
      setDoubleTapToZoomEnabled(ucs.isDoubleTapToZoomEnabled)
      setAutoScaleMinMaxEnabled(ucs.isAutoScaleMinMaxEnabled)
      // A new listener is made on each call and replaces the old one, so calling this again does
      // not add more listeners.
      setOnChartValueSelectedListener(ChartValueSelectionListener(activity))
    }
  }
}
