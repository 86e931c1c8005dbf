/*
 * Maps the device status to the settings-screen activation outcome. Success starts a device reload
 * in a separate coroutine. Every failure first calls updateActivationState and then shows an alert
 * dialog whose title and message depend on the status. Whatever the branch, pendingRefresh is
 * cleared at the end.
 */
package app.login.viewmodels

import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.logon.registereddevices.logic.contracts.RegisterDeviceResult
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel
import nz.co.belretro.droidbanking.login.managedevices.logic.loadDevices

/**
 * Settings-path device activation. On success launches [loadDevices];
 * on failure resets the activation state and shows an alert dialog.
 */
internal suspend fun ManageDevicesSettingsViewModel.settingsRegisterDevice() {
    when (registeredDevicesProvider.deviceStatus()) {
        RegisterDeviceResult.SUCCESS,
        RegisterDeviceResult.SUCCESS_WITH_OTHER_DEVICES,
        -> {
            // launch returns at once, so this function goes on to clear pendingRefresh before
            // loadDevices has necessarily finished.
            coroutineScope.launch { loadDevices() }
        }
        // The no-network case uses the shared no-connection strings rather than the
        // settings-specific activation title.
        RegisterDeviceResult.FAILURE_NO_NETWORK -> {
            updateActivationState()
            // The third argument is false in every branch of this function.
            showAlertDialog(
                R.string.NoInternetConnection_Title,
                R.string.NoInternetConnection_Message,
                false,
            )
        }
        RegisterDeviceResult.PLAY_STORE_ERROR -> {
            updateActivationState()
            showAlertDialog(
                R.string.ManageDevices_SettingsActivationFailed_Title,
                R.string.ManageDevices_SettingsPlayStoreErrorMessage,
                false,
            )
        }
        RegisterDeviceResult.PLAY_STORE_ACCOUNT_ERROR -> {
            updateActivationState()
            showAlertDialog(
                R.string.ManageDevices_SettingsActivationFailed_Title,
                R.string.ManageDevices_SettingsPlayStoreAccountErrorMessage,
                false,
            )
        }
        // Unlike the login path, PLAY_SERVICES_ERROR is not matched here, so it falls to else and
        // gets the generic message.
        RegisterDeviceResult.PLAY_INTEGRITY_SERVICES_ERROR -> {
            updateActivationState()
            showAlertDialog(
                R.string.ManageDevices_SettingsActivationFailed_Title,
                R.string.ManageDevices_SettingsPlayServiceErrorMessage,
                false,
            )
        }
        RegisterDeviceResult.DEVICE_TIME_ERROR -> {
            updateActivationState()
            showAlertDialog(
                R.string.ManageDevices_SettingsActivationFailed_Title,
                R.string.ManageDevices_SettingsActivationFailed_TimeErrorMessage,
                false,
            )
        }
        else -> {
            updateActivationState()
            showAlertDialog(
                R.string.ManageDevices_SettingsActivationFailed_Title,
                R.string.ManageDevices_SettingsActivationFailed_Message,
                false,
            )
        }
    }
    pendingRefresh = false
}
