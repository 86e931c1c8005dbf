package app.login.viewmodels

import app.formatting.MaxDevicesFormatter
import logging.Logger
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevicesMeta
import nz.co.belretro.droidbanking.login.R

/**
 * Fetches the registered devices and configures the screen for the manage-devices flow:
 * works out the max soft tokens (falling back to a default meta if the service returned none),
 * sets the subtitle/progress/delete-hint flags on [viewState], sets the device model header,
 * resets the UI and builds the cell models. Any failure is logged and shown as an error dialog.
 */
internal suspend fun ManageDevicesLoginViewModel.loginViewCreated() {
    try {
        val response = registeredDevicesProvider.fetchRegisteredDevices()
        val registeredDevices: List<RegisteredDevice>? = response.registeredDevices
        // A missing meta falls back to a default RegisteredDevicesMeta, so maxDevices always comes
        // from some maxSoftTokens value.
        val registeredDevicesMeta: RegisteredDevicesMeta =
            response.meta ?: RegisteredDevicesMeta()
        maxDevices = registeredDevicesMeta.maxSoftTokens
        // A null device list counts as zero devices. The limit is reached at size >= max: 3
        // devices with a max of 3 shows the max message and the delete hint.
        val isMaxDevicesReached =
            (registeredDevices?.size ?: 0) >= maxDevices
        if (!isMaxDevicesReached) {
            viewState.subtitle.set(
                getApplication<android.app.Application>().getString(
                    R.string.ManageDevices_Message,
                    MaxDevicesFormatter.format(maxDevices, getApplication())
                )
            )
        } else {
            viewState.subtitle.set(
                getApplication<android.app.Application>().getString(
                    R.string.ManageDevices_MaxMessage,
                    MaxDevicesFormatter.format(maxDevices, getApplication())
                )
            )
            viewState.isProgressVisible.set(true)
            viewState.isDeleteHintShown.set(true)
        }
        // Clearing both before refilling makes a repeated call replace the lists rather than append
        // to them. A null list leaves them empty.
        this.registeredDevices.clear()
        cellModels.clear()
        if (registeredDevices != null) {
            this.registeredDevices.addAll(registeredDevices)
        }
        viewState.header.set(manufacturerModelProvider.getLabel())
        resetUiFlags()
        ManageDevicesLoginViewModel.buildCellModels(this)
        animateDeleteHintEvent.value = null
    } catch (e: Exception) {
        Logger.instance.logException(e)
        resetUiFlags()
        showErrorDialogWithCallback(
            nz.co.belretro.droidbanking.R.string.ManageDevices_ActivationFailed_Title,
            R.string.ManageDevices_ActivationFailed_Message,
            goHomeListener
        )
    }
}
