/*
 * Runnable that clears the view model's selection by setting selectedPosition to -1.
 */
package app.repayment

import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel

class ResetSelectionRunnable(val viewModel: MeldaVexViewModel) : Runnable {
    override fun run() {
        viewModel.selectedPosition.value = -1
    }
}
