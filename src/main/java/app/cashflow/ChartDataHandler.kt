/*
 * Rebuilds both half-pie charts from one settings object. The activity builds each chart's pie
 * data from that chart's values, its colour resources and the shared icon and value flags. Both
 * charts are then redrawn and animated along Y for the same duration.
 */
package app.cashflow

import cashflow.HalfPieChartDataSettings
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity

internal class ChartDataHandler(val activity: CashFlowActivity) : (HalfPieChartDataSettings) -> Unit {
    override fun invoke(settings: HalfPieChartDataSettings) {
        with(activity) {
            moneyOutChart.data = buildPieData(
                    settings.moneyOutData, settings.moneyOutBarColourResourceIds, settings.drawIcons, settings.drawValues)

            moneyInChart.data = buildPieData(
                    settings.moneyInData, settings.moneyInBarColourResourceIds, settings.drawIcons, settings.drawValues)

            moneyOutChart.invalidate()
            moneyInChart.invalidate()

            moneyInChart.animateY(settings.animateYDuration)
            moneyOutChart.animateY(settings.animateYDuration)
        }
    }
}
