/*
 * Holds the entries for the money-in and money-out half-pie charts, with per-chart colour pairs
 * whose second colour is transparent by default, plus draw flags and a 1000 ms Y animation.
 */
package cashflow

import com.github.mikephil.charting.data.PieEntry
import nz.co.belretro.droidbanking.R

internal data class HalfPieChartDataSettings(
    val moneyInData: List<PieEntry>,
    val moneyOutData: List<PieEntry>,
    val moneyInBarColourResourceIds: List<Int> = listOf(R.color.SG_Green, android.R.color.transparent),
    val moneyOutBarColourResourceIds: List<Int> = listOf(R.color.SG_Midblue, android.R.color.transparent),
    val drawIcons: Boolean = false,
    val drawValues: Boolean = false,
    val animateYDuration: Int = 1000
)
