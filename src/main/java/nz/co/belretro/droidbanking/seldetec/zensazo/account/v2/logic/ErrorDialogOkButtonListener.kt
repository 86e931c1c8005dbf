/*
 * Turns the positive button of an error dialog into the outcome the view model chose: LOG_OFF
 * posts an ActivityFinishEvent(false) on the view model's event bus, FINISH sets the view model's
 * finishEvent to null, and NONE does nothing.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic

import app.events2.ActivityFinishEvent
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

internal class ErrorDialogOkButtonListener(
    private val behaviour: ZensaZoAccountSummaryViewModelV2.ErrorDialogOkButtonBehaviour,
    private val viewModel: ZensaZoAccountSummaryViewModelV2
) : SGMaterialAlertDialogFragment.ActionListener() {

    override fun onPositive() {
        when (behaviour) {
            ZensaZoAccountSummaryViewModelV2.ErrorDialogOkButtonBehaviour.LOG_OFF -> viewModel.eventBus.post(
                    ActivityFinishEvent(false)
            )

            ZensaZoAccountSummaryViewModelV2.ErrorDialogOkButtonBehaviour.NONE -> Unit
            ZensaZoAccountSummaryViewModelV2.ErrorDialogOkButtonBehaviour.FINISH -> viewModel.finishEvent.setValue(
                null
            )
        }
    }
}
