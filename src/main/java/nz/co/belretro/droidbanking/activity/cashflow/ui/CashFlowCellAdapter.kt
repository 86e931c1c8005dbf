/*
 * Recycler adapter for the cash-flow list. It treats the view type as a layout resource ID and
 * builds the matching custom cell view and holder for that layout. Any view type it does not
 * recognise falls back to the base SGRecyclerView.CellAdapter.
 */
package nz.co.belretro.droidbanking.activity.cashflow.ui

import android.content.Context
import android.view.ViewGroup
import nz.co.belretro.droidbanking.activity.R
import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixCell
import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixLoadingCell
import nz.co.belretro.droidbanking.activity.renrorix.ui.TargetHistoryContainerCell
import nz.co.belretro.droidbanking.activity.renrorix.ui.TargetHistorySimpleStepperCell
import nz.co.belretro.droidbanking.activity.renrorix.ui.TargetProgressCell
import nz.co.belretro.droidbanking.features.activity.renrorix.ui.HorizontalRecyclerViewCell
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

class CashFlowCellAdapter(
    private val context: Context,
    private val listener: CellViewHolder.OnCellClickListener?
) : SGRecyclerView.CellAdapter(context, listener, null) {

    /**
     * Custom cells are created from the adapter's context, and parent is used only in the
     * fallback. Every holder built here gets a null listener and showDivider false; the
     * constructor's listener goes only to the superclass.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        return when (viewType) {
            R.layout.target_progress_cell -> {
                TargetProgressCell.CellHolder(TargetProgressCell(context, null), null, false)
            }
            R.layout.set_a_target_loading_cell -> {
                RenroRixLoadingCell.CellBinding(RenroRixLoadingCell(context, null, 0), null, false)
            }
            R.layout.horizontal_recycler_view_cell -> {
                HorizontalRecyclerViewCell.HorizontalCellAdapter(HorizontalRecyclerViewCell(context, null, 0), null, false)
            }
            R.layout.target_history_container_cell -> {
                TargetHistoryContainerCell.CellHolder(TargetHistoryContainerCell(context, null, 0), null, false)
            }
            R.layout.target_history_simple_stepper_cell -> {
                TargetHistorySimpleStepperCell.CellHolder(TargetHistorySimpleStepperCell(context, null, 0), null, false)
            }
            R.layout.set_a_target_cell -> {
                RenroRixCell.CellBinding(RenroRixCell(context, null), null, false)
            }
            R.layout.cashflow_onboarding_cell -> {
                OnboardingCell.CellHolder(OnboardingCell(context, null, 0), null, false)
            }
            else -> {
                // Any view type not listed above is handed to the base adapter.
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }
}
