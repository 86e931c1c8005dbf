/*
 * Launches a coroutine that passes the given device to registeredDevicesProvider. On a successful
 * response it drops the device's cell and its entry in deviceListState. A failed response or any
 * thrown exception instead resets the cell's flag and shows an alert. In every case pendingRefresh
 * is cleared before updateActivationState runs.
 */
package nz.co.belretro.droidbanking.login.managedevices.logic

import logging.Logger
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException as NetworkRequestException
import nz.co.belretro.droidbanking.login.R

fun ManageDevicesSettingsViewModel.deleteItem(registeredDevice: RegisteredDevice) {

    coroutineScope.launch {
        try {

            val response = registeredDevicesProvider.registerDevice(registeredDevice)
            if (response.isSuccessful) {

                ManageDevicesSettingsViewModel.removeCell(this@deleteItem, registeredDevice)

                val netguardProvider = this@deleteItem.netguardProvider
                val deviceListState = this@deleteItem.deviceListState

                deviceListState.devices.remove(registeredDevice)

                // Removal stays enabled only while more than one device remains. For example,
                // removing one of two devices leaves one, so canRemoveDevices becomes false.
                viewState.canRemoveDevices.set(deviceListState.devices.size > 1)
                // Clear the stored device when the removed device is this one
                val isRegisteredDeviceTargeting = netguardProvider.deviceId == registeredDevice.hardwareId
                if (isRegisteredDeviceTargeting) {
                    netguardProvider.clearTokenData()
                }
            } else {
                ManageDevicesSettingsViewModel.resetCellFlag(this@deleteItem, registeredDevice)
                showAlertDialog(
                    R.string.ManageDevices_RemoveFailed_Title,
                    R.string.ManageDevices_SettingsRemoveFailed_Message,
                    false
                )
            }
        } catch (e: NetworkRequestException) {
            // A lost connection gets its own dialog instead of the generic failure one. This catch
            // must come before the Exception catch, which would otherwise take it.
            ManageDevicesSettingsViewModel.resetCellFlag(this@deleteItem, registeredDevice)
            showAlertDialog(
                R.string.NoInternetConnection_Title,
                R.string.NoInternetConnection_Message,
                false
            )
        } catch (exception: Exception) {
            // Unlike the connection case, other failures are also written to the logger.
            Logger.logger.e(exception)
            ManageDevicesSettingsViewModel.resetCellFlag(this@deleteItem, registeredDevice)
            showAlertDialog(
                R.string.ManageDevices_RemoveFailed_Title,
                R.string.ManageDevices_SettingsRemoveFailed_Message,
                false
            )
        } finally {
            // Runs after success and after each handled failure, so pendingRefresh is never left
            // set.
            pendingRefresh = false
        }

        // Placed after the try block, so activation state is refreshed whichever branch ran.
        updateActivationState()

    }
}
