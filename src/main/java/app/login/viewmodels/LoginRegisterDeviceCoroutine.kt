/*
 * Maps the device status from registeredDevicesProvider to the outcome of login-time activation.
 * The two success values post the success animation and schedule navigation. Each failure value
 * picks a title and message pair for an error dialog. Every branch ends by clearing
 * deleteInProgress.
 */
package app.login.viewmodels

import nz.co.belretro.droidbanking.features.logon.registereddevices.logic.contracts.RegisterDeviceResult
import nz.co.belretro.droidbanking.login.R

/**
 * Login-path device activation. On success clears [showSuccessAnimationEvent] and schedules
 * [PinSetupNavigationCallback] after a short delay; on failure shows an error dialog.
 */
internal suspend fun ManageDevicesLoginViewModel.loginRegisterDevice() {
    when (registeredDevicesProvider.deviceStatus()) {
        RegisterDeviceResult.SUCCESS,
        RegisterDeviceResult.SUCCESS_WITH_OTHER_DEVICES,
        -> {
            showSuccessAnimationEvent.value = null
            // The callback holds this view model, so navigation acts on it once the tracker fires;
            // this branch does not call resetUiFlags.
            delayedCallbackProvider.createTracker(PinSetupNavigationCallback(this), 1400)
        }
        // Only the no-network case calls resetUiFlags, and its dialog has no goHomeListener.
        RegisterDeviceResult.FAILURE_NO_NETWORK -> {
            resetUiFlags()
            showErrorDialog(
                R.string.NoInternetConnection_Title,
                R.string.NoInternetConnection_Message
            )
        }
        RegisterDeviceResult.PLAY_STORE_ERROR -> {
            showErrorDialogWithCallback(
                nz.co.belretro.droidbanking.R.string.ManageDevices_ActivationFailed_Title,
                R.string.ManageDevices_LoginPlayStoreErrorMessage,
                goHomeListener
            )
        }
        RegisterDeviceResult.PLAY_STORE_ACCOUNT_ERROR -> {
            showErrorDialogWithCallback(
                nz.co.belretro.droidbanking.R.string.ManageDevices_ActivationFailed_Title,
                R.string.ManageDevices_LoginPlayStoreAccountErrorMessage,
                goHomeListener
            )
        }
        // Both Play Services failures share one message and the goHomeListener.
        RegisterDeviceResult.PLAY_SERVICES_ERROR,
        RegisterDeviceResult.PLAY_INTEGRITY_SERVICES_ERROR,
        -> {
            showErrorDialogWithCallback(
                nz.co.belretro.droidbanking.R.string.ManageDevices_ActivationFailed_Title,
                R.string.ManageDevices_LoginPlayServiceErrorMessage,
                goHomeListener,
            )
        }
        RegisterDeviceResult.DEVICE_TIME_ERROR -> {
            // Only the time error is also reported to crashlyticsProvider, as a Throwable built
            // here rather than a caught exception.
            val error =
                Throwable("Netguard mobile activation failed due to timezone error")
            crashlyticsProvider.logError(error)
            showErrorDialogWithCallback(
                nz.co.belretro.droidbanking.R.string.ManageDevices_ActivationFailed_Title,
                R.string.ManageDevices_ActivationFailed_TimeErrorMessage,
                goHomeListener,
            )
        }
        else -> {
            // Any status not matched above gets the generic activation-failed message.
            showErrorDialogWithCallback(
                nz.co.belretro.droidbanking.R.string.ManageDevices_ActivationFailed_Title,
                R.string.ManageDevices_ActivationFailed_Message,
                goHomeListener,
            )
        }
    }
    // Runs after every branch, including success, where navigation is still waiting on the delayed
    // callback.
    deleteInProgress = false
}
