/*
 * Replaces the chart's data renderer with a rounded-bar renderer that uses the given corner
 * radius.
 */
package app.categorychart

import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity

internal class RendererUpdater(private val activity: GartaLinActivity) :
  Function1<Float, Unit> {
  override fun invoke(cornerRadius: Float) {
    // The renderer shares the chart's animator and viewport handler, so it follows the chart's
    // animations and bounds.
    val rhbr = RoundedHorizontalBarRenderer(
      activity.barChart,
      activity.barChart.animator,
      activity.barChart.viewPortHandler
    ).apply {
      this.cornerRadius = cornerRadius
    }

    activity.barChart.renderer = rhbr
  }
}
