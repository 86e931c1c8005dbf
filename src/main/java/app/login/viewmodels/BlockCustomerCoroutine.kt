package app.login.viewmodels

import logging.Logger
import nz.co.belretro.droidbanking.login.managedevices.logic.BlockedModel
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesSettingsViewModel

internal suspend fun ManageDevicesSettingsViewModel.blockCustomerCoroutine() {
    try {
        val model = BlockedModel(true)
        val response = customerIdentityService.blockDevice(model)
        // A non-successful HTTP response and a thrown exception both end in
        // one retry (retryBlockCustomer). Only success shows the confirmation panel.
        if (response.isSuccessful) {
            showConfirmationPanelEvent.value = blockCustomerSuccessParams
        } else {
            Logger.instance.logDebug("error calling customer identity block endpoint, code == ${response.code()}")
            ManageDevicesSettingsViewModel.retryBlockCustomer(this)
        }
    } catch (e: Exception) {
        Logger.instance.logError(e, "error calling customer identity block endpoint")
        ManageDevicesSettingsViewModel.retryBlockCustomer(this)
    }
}
