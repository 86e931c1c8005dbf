/*
 * Builds the feed bar chart's data from render data and sets it on the chart. The entries go into
 * one data set with no label, and each colour resource id is turned into a colour int, in order.
 * The highlight alpha and the draw-values flag are then applied, and the chart is invalidated so
 * it redraws.
 */
package app.feed.chart

import activityfeed2.ChartRenderData
import androidx.core.content.ContextCompat
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet

class BarDataBinder(private val fragment: FeedFragment) : (ChartRenderData) -> Unit {
    override fun invoke(renderData: ChartRenderData) {
        val dataSet = BarDataSet(renderData.chartDataEntries, null)
        val barColourResourceIds: List<Int> = renderData.barColourResourceIds
        val barColourResIds = barColourResourceIds
        val list = barColourResIds
        val resolvedColours = ArrayList<Int>(list.size)

        // requireContext throws when the fragment is detached, so binding must happen while it is
        // attached.
        barColourResourceIds.forEach { colourResId ->
            val colourInt: Int = colourResId
            resolvedColours.add(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    colourInt
                )
            )
        }

        val colorsList = resolvedColours as List<Int>
        dataSet.setColors(colorsList)
        dataSet.setHighLightAlpha(renderData.barHighlightAlpha)
        val barData = BarData(dataSet)
        val drawValuesOnBars = renderData.drawValuesOnBars
        barData.setDrawValues(drawValuesOnBars)
        // Setting data alone does not repaint the chart; the invalidate call that follows forces a
        // redraw.
        fragment.barChart.setData(barData)
        fragment.barChart.invalidate()
    }
}
