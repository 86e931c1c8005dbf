/*
 * Handles a tap on a registered device's delete action. It marks the cell selected, posts the
 * device's list index as a collapse event and sets deleteInProgress, then awaits registerDevice
 * for that device in the view model's scope. Success removes the device through
 * ManageDevicesLoginViewModel.removeDevice. An unsuccessful result or an exception unselects the
 * cell and shows an error dialog. deleteInProgress is cleared however the coroutine ends.
 */
package app.login.viewmodels

import android.view.View
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesCellModel

internal class DeviceDeleteClickListener(
    private val cellModel: ManageDevicesCellModel,
    private val viewModel: ManageDevicesLoginViewModel,
    private val device: RegisteredDevice
) : View.OnClickListener {

    override fun onClick(view: View?) {
        cellModel.selected.set(true)
        // indexOf gives -1 if the device is no longer in registeredDevices, and that -1 is posted
        // as it is.
        val position: Int = viewModel.registeredDevices.indexOf(device)
        viewModel.collapseItemEvent.value = position
        viewModel.deleteInProgress = true
        viewModel.viewModelScope.launch {
            try {
                val result = viewModel.registeredDevicesProvider.registerDevice(device)
                if (result.isSuccessful) {
                    ManageDevicesLoginViewModel.removeDevice(viewModel, device)
                } else {
                    ManageDevicesLoginViewModel.clearDeletingState(viewModel, device)
                    // The count is checked after the failure. With maxDevices 4 and four devices
                    // still listed, the user gets the at-max dialog, whose OK launches the home
                    // intent through goHomeListener. Otherwise they get the plain failure dialog.
                    if (viewModel.registeredDevices.size == viewModel.maxDevices) {
                        viewModel.showErrorDialogWithCallback(
                            R.string.ManageDevices_RemoveFailed_AtMax_Title,
                            R.string.ManageDevices_RemoveFailed_AtMax_Message,
                            viewModel.goHomeListener
                        )
                    } else {
                        viewModel.showErrorDialog(
                            R.string.ManageDevices_RemoveFailed_Title,
                            R.string.ManageDevices_RemoveFailed_Message
                        )
                    }
                }
            } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
                // No-connection failures are caught before the general Exception handler, which
                // would otherwise take them and show the generic text.
                ManageDevicesLoginViewModel.clearDeletingState(viewModel, device)
                viewModel.showErrorDialog(
                    R.string.NoInternetConnection_Title,
                    R.string.NoInternetConnection_Message
                )
            } catch (e: Exception) {
                ManageDevicesLoginViewModel.clearDeletingState(viewModel, device)
                viewModel.showErrorDialog(
                    nz.co.belretro.droidbanking.R.string.GenericErrorTitle,
                    nz.co.belretro.droidbanking.R.string.GenericErrorText
                )
            } finally {
                // Runs on success, failure and cancellation alike, so the flag cannot stay true
                // once the coroutine ends.
                viewModel.deleteInProgress = false
            }
        }
    }
}
