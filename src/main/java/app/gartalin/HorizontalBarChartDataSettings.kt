/*
 * Bundles the bar entries, their colour resource ids, and the axis, shadow, width, highlight and
 * animation options for one horizontal bar chart.
 */
package app.gartalin

import com.github.mikephil.charting.data.BarEntry
import nz.co.belretro.droidbanking.R

/**
 * Only the entries, the colours and axisMax lack defaults, so every caller must pass all three.
 */
data class HorizontalBarChartDataSettings(
        val barChartData: List<BarEntry>,
        val barColourResourceIds: List<Int>,
        val drawBarShadow : Boolean = true,
        val barShadowColor : Int = R.color.SG_BlackTint1,
        val drawValuesOnBar : Boolean = false,
        val barWidth : Float = 0.2f,
        val axisMin: Float = 0f,
        val axisMax: Float,
        val animateYDuration: Int = 1000,
        val spaceTop : Float = 0f,
        val barHighlightAlpha: Int = 0
)
