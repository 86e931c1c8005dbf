package payeeservice

import android.content.Context
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams

/**
 * The bank refused a payee request and said why; the message is shown to the user as it came.
 */
class PayeeServiceException(val errorMessage: String) : Exception(errorMessage) {
    val displayMessage: String get() = errorMessage

    fun createDialogParams(context: Context): DialogParams = DialogParams().apply {
        message = errorMessage
        positiveText = context.getString(R.string.Close)
    }
}
