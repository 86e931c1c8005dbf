/*
 * Launches a coroutine that fetches the registered devices and updates the settings message from
 * the page's meta. It then rebuilds deviceListState with the device matching
 * netguardProvider.deviceId moved to the front. The cells, view state and delete hint are
 * refreshed from that list, and a screen-shown event is logged. On a lost connection or any other
 * exception, the loading message, list and spinner are hidden and an alert is shown. The
 * connection case gets its own dialog.
 */
package nz.co.belretro.droidbanking.login.managedevices.logic

import logging.Logger
import app.logging5.EventLoggerProvider
import app.util.findDeviceByHardwareId
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevices
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevicesMeta
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException as NetworkRequestException
import nz.co.belretro.droidbanking.login.R

fun ManageDevicesSettingsViewModel.loadDevices() {
    coroutineScope.launch {
        try {
            val devicesResponse: RegisteredDevices =
                registeredDevicesProvider.fetchDevicesPage()
            // A missing meta falls back to a default RegisteredDevicesMeta, so the settings
            // message is still updated.
            val meta = devicesResponse.meta ?: RegisteredDevicesMeta()
            ManageDevicesSettingsViewModel.updateSettingsMessage(this@loadDevices, meta.maxSoftTokens)

            val deviceListState = this@loadDevices.deviceListState
            // Put the current device first
            val currentDevice: RegisteredDevice? = findDeviceByHardwareId(
                netguardProvider.deviceId,
                devicesResponse.registeredDevices
            )
            // A null registeredDevices stays null here and becomes an empty list below, which
            // clears the shown devices.
            val devices = devicesResponse.registeredDevices?.toMutableList()
            if (currentDevice != null) {
                // Removing and then inserting at index 0 keeps the others in order. For example,
                // [A, B, C] with current device C becomes [C, A, B].
                devices?.remove(currentDevice)
                devices?.add(0, currentDevice)
            }

            // The contents are replaced in place on the same list object rather than by assigning
            // a new list.
            deviceListState.devices.clear()
            deviceListState.devices.addAll(devices ?: emptyList())

            updateActivationState()

            // currentDevice is null when no entry matches this phone's deviceId.
            ManageDevicesSettingsViewModel.refreshDeviceCells(this@loadDevices, currentDevice)

            ManageDevicesSettingsViewModel.resetViewState(this@loadDevices)
            ManageDevicesSettingsViewModel.checkDeleteHintPosition(this@loadDevices)
            // The settings progress is shown only while the session is valid.
            viewState.showSettingsProgress.set(sessionProvider.isSessionValid())

            // Reached only after a successful load, so the failure branches log no screen-shown
            // event.
            val eventBuilder = EventLoggerProvider.EventBuilder()
            eventBuilder.setId("manageDevices:screenShown")
            eventBuilder.build(eventLoggerProvider)

        } catch (e: NetworkRequestException) {
            // Blanks the loading message and hides both list and spinner, so neither a stale list
            // nor an endless spinner remains behind the dialog.
            with(viewState) {
                loadingMessage.set("")
                listVisible.set(false)
                spinnerVisible.set(false)
            }
            showAlertDialog(
                R.string.NoInternetConnection_Title,
                R.string.NoInternetConnection_Message,
                true
            )
        } catch (exception: Exception) {
            Logger.logger.e(exception)
            with(viewState) {
                loadingMessage.set("")
                listVisible.set(false)
                spinnerVisible.set(false)
            }
            showAlertDialog(
                R.string.DeviceActivation_GenericErrorTitle,
                R.string.DeviceActivation_GenericErrorText,
                true
            )
        }
    }
}
