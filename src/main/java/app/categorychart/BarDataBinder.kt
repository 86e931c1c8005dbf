/*
 * Builds one bar data set from the given settings, styles it, and puts it on the chart with fixed
 * left-axis bounds before animating the bars in. Colour fields hold resource ids, so each one is
 * turned into a colour against the activity.
 */
package app.categorychart

import androidx.core.content.ContextCompat
import app.gartalin.HorizontalBarChartDataSettings
import nz.co.belretro.droidbanking.activity.category.comparison.ui.GartaLinActivity
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet

internal class BarDataBinder(private val activity: GartaLinActivity) : Function1<HorizontalBarChartDataSettings, Unit> {
  override fun invoke(cuds: HorizontalBarChartDataSettings) {
    // The data set is given no label.
    val data = BarDataSet(cuds.barChartData, null).apply {
      colors = cuds.barColourResourceIds.map { id ->
        ContextCompat.getColor(activity, id)
      }
      highLightAlpha = cuds.barHighlightAlpha
    }

    activity.barChart.run {
      setDrawBarShadow(cuds.drawBarShadow)
      data.barShadowColor = ContextCompat.getColor(activity, cuds.barShadowColor)
      data.setDrawValues(cuds.drawValuesOnBar)
    }

    val barData = BarData(data).apply {
      barWidth = cuds.barWidth
    }

    // The axis bounds are set before setData, so the chart uses them when it takes in the new
    // data.
    activity.barChart.run {
      axisLeft.axisMaximum = cuds.axisMax
      axisLeft.axisMinimum = cuds.axisMin
      axisLeft.spaceTop = cuds.spaceTop

      setData(barData)
      invalidate()
      // Runs after invalidate and animates the bars along Y over the given duration in
      // milliseconds.
      animateY(cuds.animateYDuration)
    }
  }
}
