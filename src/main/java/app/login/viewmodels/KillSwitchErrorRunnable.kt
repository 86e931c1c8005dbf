/*
 * Builds and posts the error bottom sheet for the kill-switch case. It hides the loading indicator
 * and fills a cancelable confirmation sheet with a title, a message and close text from string
 * resources. A coloured sub-message with the phone number is added only when the device has
 * telephony. The finished builder, not a shown sheet, goes to showErrorSheetEvent for the view to
 * display.
 */
package app.login.viewmodels

import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class KillSwitchErrorRunnable(
    private val viewModel: ManageDevicesSettingsViewModel
) : Runnable {

    override fun run() {
        viewModel.hideLoadingEvent.value = null
        // The Application is used here only as the source for getString.
        val resources = viewModel.getApplication<android.app.Application>()
        val phoneNumberResId = R.string.ManageDevices_KillSwitch_Error_PhoneNumber
        val phoneNumber = resources.getString(phoneNumberResId)
        val builder = SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder().apply {
            isCancelable = true
            title = resources.getString(R.string.ManageDevices_KillSwitch_Error_Title)
            message =
                resources.getString(R.string.ManageDevices_KillSwitch_Error_Message, phoneNumber)
            closeButtonText = resources.getString(nz.co.belretro.droidbanking.R.string.Close)
            isIconVisible = false
            isDividerVisible = false
            isCheckboxVisible = false
            isLinkVisible = false
        }
        // Without telephony, the phone number still appears inside the main message, but no
        // sub-message or info colour is set.
        if (viewModel.deviceInfoProvider.hasTelephony()) {
            builder.messageColor = nz.co.belretro.droidbanking.R.color.SG_DN_StatusColor_Info
            val subMessage = resources.getString(
                R.string.ManageDevices_KillSwitch_Error_PhoneMessage, phoneNumber
            )
            builder.subMessage = subMessage
        }
        viewModel.showErrorSheetEvent.value = builder
    }
}
