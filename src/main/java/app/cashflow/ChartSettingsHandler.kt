/*
 * Applies one UI settings object to both the money-out and money-in charts. Description, centre
 * text, legend, angles, rounded slices, no-data text and rotation are shared by both charts. Hole
 * radius comes from a separate field for each chart.
 */
package app.cashflow

import cashflow.HalfPieChartUISettings
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity

internal class ChartSettingsHandler(val activity: CashFlowActivity) : (HalfPieChartUISettings) -> Unit {
    override fun invoke(settings: HalfPieChartUISettings) {
        with(activity) {
            moneyOutChart.description.isEnabled = settings.descriptionEnabled
            moneyInChart.description.isEnabled = settings.descriptionEnabled

            moneyOutChart.setDrawCenterText(settings.centerTextEnabled)
            moneyInChart.setDrawCenterText(settings.centerTextEnabled)

            moneyOutChart.holeRadius = settings.moneyOutChartHoleRadius
            moneyInChart.holeRadius = settings.moneyInChartHoleRadius

            moneyOutChart.legend.isEnabled = settings.legendEnabled
            moneyInChart.legend.isEnabled = settings.legendEnabled

            moneyOutChart.maxAngle = settings.maxAngle
            moneyInChart.maxAngle = settings.maxAngle

            moneyOutChart.rotationAngle = settings.rotationAngle
            moneyInChart.rotationAngle = settings.rotationAngle

            moneyOutChart.setDrawRoundedSlices(settings.enableRoundedEdges)
            moneyInChart.setDrawRoundedSlices(settings.enableRoundedEdges)

            moneyInChart.setNoDataText(settings.noDataText)
            moneyOutChart.setNoDataText(settings.noDataText)

            // Each invoke installs a new PieChartSliceRenderer on each chart, built from that
            // chart's own animator and viewport handler.
            moneyOutChart.setRenderer(PieChartSliceRenderer(
                    moneyOutChart, moneyOutChart.animator, moneyOutChart
                    .viewPortHandler))

            moneyInChart.setRenderer(PieChartSliceRenderer(
                    moneyInChart, moneyInChart.animator, moneyInChart.viewPortHandler))

            moneyOutChart.isRotationEnabled = settings.rotationEnabled
            moneyInChart.isRotationEnabled = settings.rotationEnabled
            // Only the money-in chart gets a CashFlowChartSelectionListener, so selecting a slice
            // on the money-out chart triggers no such listener.
            moneyInChart.setOnChartValueSelectedListener(CashFlowChartSelectionListener(activity))
        }
    }
}
