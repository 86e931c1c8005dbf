/*
 * Forwards the given error text unchanged to the fragment's showMessage.
 */
package transfer.callbacks

import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class ShowMessage(private val fragment: TransferFragment) : Function1<String, Unit> {

    override fun invoke(errorMessage: String) {
        fragment.showMessage(errorMessage)
    }
}
