/*
 * Handles the edit-account screen's result by refreshing the options menu and logging the code.
 * Every result code is treated the same way.
 */
package accountsummary.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.Logger
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

internal class EditAccountResultCallback(val activity: BusinessAccountSummaryActivityV2) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.invalidateOptionsMenu()
        // Reading viewModel fails if it has not been initialised yet
        activity.viewModel
        // The raw integer is logged, so RESULT_OK shows as resultCode=-1.
        Logger.instance.log(
            "BusinessAccountSummaryViewModelV2: onEditAccountScreenResult resultCode=${result.resultCode}"
        )
    }
}
