/*
 * Styles the bar chart's x-axis from axis settings and installs a custom renderer that draws the
 * category labels. The typeface and text colour come in as resource ids and are turned into values
 * against the activity.
 */
package app.categorychart

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import activityfeed2.ChartAxisSettings
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

internal class XAxisConfigurer(private val activity: GartaLinActivity) :
  Function1<ChartAxisSettings, Unit> {
  override fun invoke(cas: ChartAxisSettings) {
    val xAxis = activity.barChart.xAxis
    val viewPortHandler = activity.barChart.viewPortHandler
    // The left-axis transformer maps chart values to screen positions for the label renderer built
    // below.
    val transformer = activity.barChart.getTransformer(YAxis.AxisDependency.LEFT)

    xAxis.run {
      position = XAxis.XAxisPosition.BOTTOM
      setDrawGridLines(cas.drawGridLines)
      setDrawAxisLine(cas.drawAxisLines)
      granularity = cas.granularity
      typeface = ResourcesCompat.getFont(activity, cas.typefaceResourceId)
      textColor = ContextCompat.getColor(activity, cas.textColorResourceId)
      textSize = cas.textSize
    }

    // The renderer gets the same axis, viewport and transformer that the chart uses, and setting
    // it replaces the chart's default x-axis renderer.
    val data = CategoryBarLabelRenderer(
      activity, viewPortHandler, xAxis, transformer, activity.barChart
    )
    activity.barChart.setXAxisRenderer(data)
  }
}
