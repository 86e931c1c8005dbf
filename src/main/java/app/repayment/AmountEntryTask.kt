/*
 * ActionListener that, when fired, hands its stored amount, manual-entry flag and entry type to
 * the view model's applyAmountEntry.
 */
package app.repayment

import app.threading.ActionListener

import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel

class AmountEntryTask(val viewModel: MeldaVexViewModel, val amount: Double,
                      val manualEntry: Boolean, val dataEntryType: SGAmountStepperModel.DataEntryType) : ActionListener {
    override fun onAction() {
        viewModel.applyAmountEntry(amount, manualEntry, dataEntryType)
    }
}
