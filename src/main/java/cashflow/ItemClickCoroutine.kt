/*
 * Handles a tap on a category cell in the cash-flow view. It recomputes cash flow from the
 * session's categorised transactions for the current frequency, up to the point that
 * frequency.previousDay gives for the server date. It then merges the result with the tapped
 * category and publishes the combined spend data through showCategoryDetail.
 */
package cashflow

import nz.co.belretro.droidbanking.activity.cashflow.logic.CategoryCellModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import app.categorydetail.CurrentAndPreviousMonthCategorySpendData as CategorySpendData
import app.spending.chart.CategorySpendData as CategorySpend

suspend fun itemClickCoroutine(
    viewModel: CashFlowTargetsViewModel,
    cell: SGCellModel,
    selectedSpend: CategorySpend) {

val cashFlowData = viewModel.cashFlowProvider.getCashFlow(
        viewModel.sessionProvider.getCategorisedTransactions(),
        viewModel.frequency,
        viewModel.frequency.previousDay(viewModel.serverDate))

// The cell must be a CategoryCellModel, because any other SGCellModel makes this cast throw.
val categorySpendData = viewModel.mergeCategorySpend(cell as CategoryCellModel, cashFlowData)

// Create categorySpend data object
val spendData = CategorySpendData(selectedSpend, categorySpendData, viewModel.serverDate, viewModel.frequency)

viewModel.showCategoryDetail.value = spendData }
