package app.transfer

import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import app.threading.ActionListener

// Clears the pending drag-and-drop event when the transfer was started by drag and drop.
class TransferDragDropReset(private val viewModel: TransferViewModel) : ActionListener {
    override fun onAction() {
        val transferOriginDragAndDrop = PaymentsAddressable.TransferArguments.Origin.DragAndDrop
        // Transfers from any other origin leave dragDropEvent untouched.
        if (viewModel.state.origin == transferOriginDragAndDrop) {
            viewModel.dragDropEvent.value = null
        }
    }
}
