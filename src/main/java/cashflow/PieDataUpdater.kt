/*
 * An action listener that publishes the stored money-in and money-out pie entries together as
 * half-pie chart settings on the view model's setChartData.
 */
package cashflow

import app.threading.ActionListener
import com.github.mikephil.charting.data.PieEntry

class PieDataUpdater(
   private val viewModel: CashFlowTargetsViewModel,
    private val moneyInPieEntries: List<PieEntry>,
    private val moneyOutPieEntries: List<PieEntry>)
    : ActionListener {
    override fun onAction() {
        viewModel.setChartData.value = HalfPieChartDataSettings(moneyInPieEntries, moneyOutPieEntries) }
}
