/*
 * Puts a new category-label formatter, built from the given spend list, on the bar chart's x-axis.
 */
package app.categorychart

import app.spending.chart.CategorySpendData
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity

internal class AxisLabelsUpdater(private val activity: GartaLinActivity) : Function1<List<CategorySpendData>, Unit> {
  override fun invoke(categorySpendData: List<CategorySpendData>) {
    val xAxis = activity.barChart.xAxis
    // Empties the axis's stored entry positions so entries worked out for the previous data are
    // not kept with the new formatter.
    xAxis.mEntries = FloatArray(0)
    xAxis.valueFormatter = CategorySpendValueFormatter(categorySpendData)
  }
}
