/*
 * Handles a tap on a device cell by marking the cell selected, asking the list to collapse that
 * device's row, flagging a pending refresh and starting deleteItem for the device on the view
 * model's coroutine scope.
 */
package app.login.viewmodels

import android.view.View
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesCellModel
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel
import nz.co.belretro.droidbanking.login.managedevices.logic.deleteItem

class DeviceCellClickListener(
    private val cellModel: ManageDevicesCellModel,
    private val viewModel: ManageDevicesSettingsViewModel,
    private val device: RegisteredDevice
) : View.OnClickListener {

    override fun onClick(view: View) {
        cellModel.selected.set(true)
        // Cells are matched by a position equal to the device id's hash code; if no cell matches,
        // indexOfFirst gives -1 and that -1 is still posted.
        viewModel.collapseItemEvent.value =
            viewModel.viewState.deviceCells.indexOfFirst { it.position == device.id.hashCode() }
        viewModel.pendingRefresh = true
        viewModel.coroutineScope.launch { viewModel.deleteItem(device) }
    }
}
