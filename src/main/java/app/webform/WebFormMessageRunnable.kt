/*
 * Handles one message string from the web form against the fragment's view model. The string is
 * turned into a MessageType, and the matching case updates view-model state such as the saving
 * flag, the result intent, the dialog, the URL or the finish event. The type's action is then
 * handed to handleAction in every case. Each run reads the view model afresh from the fragment, so
 * the runnable keeps only the fragment and the raw message.
 */
package app.webform

import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.web.logic.models.WebFormViewModel.MessageType
import nz.co.belretro.droidbanking.apply.web.ui.WebFormFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView

internal class WebFormMessageRunnable(
    private val fragment: WebFormFragment,
    private val message: String
) : Runnable {

    override fun run() {
        val viewModel = fragment.viewModel

        // valueOf needs an exact, case-sensitive constant name, so "SAVE" maps to SAVE, while
        // "save" or an unknown name falls back to UNMAPPED_MESSAGE.
        val messageType = try {
            MessageType.valueOf(message)
        } catch (e: Exception) {
            MessageType.UNMAPPED_MESSAGE
        }

        val context = viewModel.context
        val urlFacade = viewModel.androidFacade

        when (messageType) {
            MessageType.CONTINUE -> {
                viewModel.saving = false

                val args = viewModel.arguments

                // show a success status banner in the result
                val intent = urlFacade.newEmptyIntent()
                StatusMessageExtras(intent, urlFacade).run {
                    statusType = StatusMessageView.StatusType.SUCCESS
                    args.successMessage?.let { message = it }
                }
                viewModel.resultIntentEvent.value = intent
                // The result intent is assigned first so it is already in place when the finish
                // event follows. Without finishOnSuccess, the URL is re-assigned its own current
                // value, which hands the same form URL out again.
                if (viewModel.arguments.finishOnSuccess) {
                    viewModel.finishEvent.value = null
                } else {
                    viewModel.webFormUrl.value = viewModel.webFormUrl.value
                }
            }
            MessageType.FINISH_APPLICATION -> {
                viewModel.finishEvent.value = null
            }
            MessageType.SAVE -> {
                viewModel.saving = true
            }
            MessageType.SAVE_SUCCESS -> {
                val savedMessage =
                    context.getString(R.string.WebForm_ApplicationSaved)

                val intent = urlFacade.newEmptyIntent()
                StatusMessageExtras(intent, urlFacade).run {
                    statusType = StatusMessageView.StatusType.SUCCESS
                    savedMessage?.let { message = it }
                }
                viewModel.resultIntentEvent.value = intent
                viewModel.finishEvent.value = null
            }
            MessageType.SAVE_ERROR -> {
                viewModel.saving = false

                val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
                // The dialog is not cancelable, so the user must dismiss it with the positive
                // button.
                dialogParams.isCancelable = false
                dialogParams.title = context.getString(R.string.WebForm_SaveErrorDialog_Title)
                dialogParams.message = context.getString(R.string.WebForm_SaveErrorDialog_Message)
                dialogParams.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Ok)

                viewModel.dialog.value = dialogParams
            }
            else -> {
                // other messages only trigger the action below
            }
        }

        // This runs after every case, including UNMAPPED_MESSAGE.
        viewModel.handleAction(messageType.action)
    }
}
