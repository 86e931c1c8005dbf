/*
 * Handles the result of asking the model's authentication maintenance provider to remove the PIN;
 * being a suspend function, it must be called from a coroutine. With no error code it clears the
 * tick animation value, shows the confirmation text and records the PIN as disabled. With an error
 * code it either reports an authentication error to the model or posts an error dialog, then
 * resets the switch from the provider's stored PIN state.
 */
package app.changepassword

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.login.R as LoginR
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.login.settings.logic.PelviTraViewModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

suspend fun pelviTraToggleStateChanged(model: PelviTraViewModel) {
    val maintenanceProvider = model.authenticationMaintenanceProvider
    val errorCode = maintenanceProvider.removePin().errorCode
    val binding = model.dataBinding

    if (errorCode == null) {
        // Success
        model.showTickAnimationLiveData.value = null
        binding.confirmationTextVisible.set(true)
        // Recorded only after removePin came back without an error code.
        maintenanceProvider.setPinEnabled(false)
    } else {
        val context = model.getApplication<android.app.Application>()

        // Local helper that posts dialog params with the given texts and a single OK button
        // through showErrorDialogLiveData.
        fun showDialog(title: String, message: String) {
            val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
            dialogParams.title = title
            dialogParams.message = message
            dialogParams.positiveText = context.getString(R.string.Ok)
            model.showErrorDialogLiveData.value = dialogParams
        }

        // Three codes go to onAuthenticationError instead of a dialog; "noConnection" gets its own
        // dialog texts, and any other code, including unknown ones, gets the generic error dialog.
        when (errorCode) {
            "securityProtectionAccessBlocked" -> model.onAuthenticationError(AuthenticationError.USER_ACCESS_BLOCKED)
            "noConnection" -> showDialog(
                context.getString(LoginR.string.NoInternetConnection_Title),
                context.getString(LoginR.string.NoInternetConnection_Message)
            )
            "updatePasswordRequired" -> model.onAuthenticationError(AuthenticationError.USER_ACCESS_INACTIVE)
            "passwordMaxRetrysExceeded" -> model.onAuthenticationError(AuthenticationError.USER_PASSWORD_LOCKED_OUT)
            else -> showDialog(
                context.getString(R.string.GenericErrorTitle),
                context.getString(R.string.GenericErrorText))
        }

        // Runs for every error code, so the switch is set back to match whatever PIN state the
        // provider still reports after the failed removal.
        binding.pinLoginSwitchModel.switchOn.set(maintenanceProvider.isPinEnabled())
    }
}
