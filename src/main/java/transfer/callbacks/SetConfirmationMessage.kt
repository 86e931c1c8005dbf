/*
 * Replaces the confirmation sheet's message with the given text, or does nothing without a sheet.
 */
package transfer.callbacks

import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class SetConfirmationMessage(private val fragment: TransferFragment) : Function1<String, Unit> {

    override fun invoke(message: String) {
        fragment.confirmationSheet?.setMessage(message)
    }
}
