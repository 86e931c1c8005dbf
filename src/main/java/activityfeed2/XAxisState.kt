/*
 * Pairs x axis settings with a chart library axis position.
 */
package activityfeed2

import com.github.mikephil.charting.components.XAxis

data class XAxisState(val xAxisSettings: ChartAxisSettings, val xAxisPosition: XAxis.XAxisPosition)
