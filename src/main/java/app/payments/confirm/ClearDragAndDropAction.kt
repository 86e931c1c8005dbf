/*
 * Clears pending drop data, but only when the payment was launched by drag and drop. The
 * someone-new drop event is cleared if someone new is selected, otherwise the payee drop event;
 * any other origin leaves both untouched.
 */
package app.payments.confirm

import actions.ActionListener
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel

class ClearDragAndDropAction(private val viewModel: PaymentViewModel): ActionListener {

    override fun onAction() {
        viewModel.apply {
            //Clear the Drag & Drop data
            val launchArgs = state
            if (launchArgs.origin === PaymentsAddressable.PaymentArguments.Origin.DragAndDrop) {
                if (viewModel.isSomeoneNewSelected()) {
                    someoneNewDropEvent.value = null
                } else {
                    payeeDropEvent.value = null
                }
            }
        }
    }
}
