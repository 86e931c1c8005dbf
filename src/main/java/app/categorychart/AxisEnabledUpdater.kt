/*
 * Shows or hides both value axes of the bar chart together, so the left and right axes always get
 * the same flag.
 */
package app.categorychart

import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity

internal class AxisEnabledUpdater(private val activity: GartaLinActivity) : Function1<Boolean, Unit> {
  override fun invoke(enable: Boolean) {
    activity.barChart.axisLeft.isEnabled = enable
    activity.barChart.axisRight.isEnabled = enable
  }
}
