/*
 * Turns a tapped cell position into an action for one of two screens. In the cash flow branch, a
 * category tap logs an analytics event with the category key. It then merges that cell with the
 * view model's spend summary and passes the pair to the view model's navigation call. In the home
 * branch, a tile tap sets one of three click properties on the view model.
 */
package app.cashflow

import cashflow.CashFlowTargetsViewModel
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.activity.cashflow.logic.CategoryCellModel
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity
import nz.co.belretro.droidbanking.activity.home.logic.ActivityHomeViewModel
import nz.co.belretro.droidbanking.activity.home.logic.ActivityTileCellModel
import nz.co.belretro.droidbanking.activity.home.ui.ActivityHomeFragment
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

/**
 * Handles cell clicks for the cash flow and the activity home screens.
 *
 * @param target the CashFlowActivity or ActivityHomeFragment that owns the cells.
 * @param kind 0 for cash flow category cells, any other value for activity home tiles.
 */
class CellClickHandler(val target: Any, val kind: Int) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(position: Int) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException unless target is a CashFlowActivity, so
                // callers must pair kind 0 with that activity.
                val activity: CashFlowActivity = target as CashFlowActivity
                val viewModel: CashFlowTargetsViewModel = activity.viewModel

                val cellModel = viewModel.categoryState.cells[position]
                // only category rows react to clicks
                if (cellModel is CategoryCellModel) {
                    viewModel.eventLoggerProvider.logEvent(EventDTO("maestroCashflowCategorySelected", linkedMapOf(
                            "categorySelected" to cellModel.categorisedTransactionTotal.category.key)))

                    // The spend summary must already be loaded here, because the !! throws
                    // NullPointerException when spendSummary is null.
                    val spendData = CashFlowTargetsViewModel.mergeCategorySpend(cellModel, viewModel.spendSummary!!)

                    // navigation runs in a coroutine launched on the view model's scope, not
                    // directly in the click callback.
                    viewModel.scope.launch {
                        viewModel.navigation(
                                cellModel to spendData)
                    }
                }
            }
            else -> {
                val fragment = target as ActivityHomeFragment
                val viewModel = fragment.viewModel

                val cellModel = viewModel.tiles.cells[position]
                if (cellModel is ActivityTileCellModel) {
                    // Each of the three known tile types writes null to its own click property,
                    // and any other tile type does nothing.
                    when (cellModel.tileType) {
                        ActivityHomeViewModel.TileType.SPEND_TRACKER -> {
                            viewModel.spendTrackerClicked.value = null
                        }
                        ActivityHomeViewModel.TileType.CATEGORY_COMPARISON -> {
                            viewModel.gartaLinClicked.value = null
                        }
                        ActivityHomeViewModel.TileType.CASH_FLOW -> {
                            viewModel.cashFlowClicked.value = null
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
