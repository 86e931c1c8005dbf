/*
 * Dismisses the fragment's confirmation sheet, doing nothing when no sheet exists.
 */
package transfer.callbacks

import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class DismissConfirmation(private val fragment: TransferFragment) : Function1<Void?, Unit> {

    override fun invoke(nothing: Void?) {
        fragment.confirmationSheet?.dismiss()
    }
}
