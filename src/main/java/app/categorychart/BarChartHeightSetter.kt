/*
 * Resizes the bar chart to a given pixel height and asks it to redraw.
 */
package app.categorychart

import android.widget.LinearLayout
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity

internal class BarChartHeightSetter(private val activity: GartaLinActivity) :
  Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    // The cast works only while the chart's parent is a LinearLayout.
    val layoutParams: LinearLayout.LayoutParams =
      activity.barChart.layoutParams as LinearLayout.LayoutParams
    layoutParams.height = p1
    // Setting the params again makes the view request a new layout.
    activity.barChart.layoutParams = layoutParams
    activity.barChart.invalidate()
  }
}
