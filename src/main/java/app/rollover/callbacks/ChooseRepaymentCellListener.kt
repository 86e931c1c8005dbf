/*
 * Handles taps on the choose-repayment cell list by showing a tooltip for the interest-only first
 * payment row. The view model supplies the cells, and the dialog is requested by setting its
 * dialogEvent rather than being shown here.
 */
package app.rollover.callbacks

import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRepaymentActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel

class ChooseRepaymentCellListener(val activity: RolloverChooseRepaymentActivity) :
    CellViewHolder.OnCellClickListener {
    override fun onCellClick(cellId: Int) {
        with(activity.viewModel) {
            // cellId is used directly as an index into cellModels, so it must be within range.
            val model = cells.cellModels[cellId]
            if (model is SGCellBaseDataThreeAModel) {
                // The row is recognised by comparing its displayed text with the localised string.
                // Any other cell, or any model of another type, is ignored.
                if (model.primaryText.get() == activity.getString(R.string.HomeLoan_Rollover_InterestOnlyFirstPayment)) {
                    val params = SGMaterialAlertDialogFragment.DialogParams().apply {
                        message = activity.getString(R.string.HomeLoan_Rollover_InterestOnlyFirstPaymentTooltip)
                        positiveText = activity.getString(nz.co.belretro.droidbanking.R.string.Ok)
                        cancelable = true
                    }
                    dialogEvent.value = params
                }
            }
        }
    }
}
