/*
 * Shows the confirmation sheet first and only then reads the fragment's confirmationSheet, setting
 * its message only when the message is non-null and non-empty; otherwise the sheet keeps its
 * current message.
 */
package transfer.callbacks

import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class ShowResultMessage(private val fragment: TransferFragment) : Function1<TransferViewModel.ResultMessage, Unit> {

    override fun invoke(resultMessage: TransferViewModel.ResultMessage) {
        fragment.showConfirmationSheet()
        val confirmationSheet = fragment.confirmationSheet
        val message = resultMessage.message
        if (confirmationSheet != null && message != null && message.isNotEmpty()) {
            confirmationSheet.setMessage(message)
        }
    }
}
