/*
 * Sets the money-in chart's left and right margins to the given value and keeps its top and bottom
 * margins, so 16 with top 8 and bottom 4 gives 16, 8, 16, 4.
 */
package app.cashflow

import android.widget.RelativeLayout
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity

internal class ChartMarginHandler(val activity: CashFlowActivity) : (Int) -> Unit {
    override fun invoke(margin: Int) {
        // This cast throws ClassCastException unless the chart sits in a RelativeLayout.
        val params: RelativeLayout.LayoutParams = activity.moneyInChart.getLayoutParams() as
                RelativeLayout.LayoutParams
        params.setMargins(margin, params.topMargin, margin, params.bottomMargin)
        activity.moneyInChart.layoutParams = params
        activity.moneyInChart.invalidate()
    }
}
