/*
 * Runnable that passes its stored code and message body to the view model's showErrorMessage.
 */
package app.repayment

import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel

class ShowMessageTask(val viewModel: MeldaVexViewModel, val code: Int, val body: String) : Runnable {
    override fun run() {
        viewModel.showErrorMessage(code, body)
    }
}
