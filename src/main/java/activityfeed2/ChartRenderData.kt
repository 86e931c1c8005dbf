/*
 * Holds the bar entries and the display options for drawing one chart.
 */
package activityfeed2

import com.github.mikephil.charting.data.BarEntry

data class ChartRenderData(
    val chartDataEntries: List<BarEntry>,
    val drawValuesOnBars: Boolean = false,
    val barColourResourceIds: List<Int>,
    val barHighlightAlpha: Int = 0
)
