/*
 * Handles the lump-sum screen's result, and every code first refreshes the options menu. On
 * RESULT_OK it switches the summary to the transaction list filter tab by storing that tab's index
 * and posting it to tabSwitchEvent.
 */
package accountsummary.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.Logger
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2

internal class LumpsumResultCallback(val activity: BusinessAccountSummaryActivityV2) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        activity.invalidateOptionsMenu()
        val viewModel = activity.viewModel
        val resultCode = result.resultCode
        // Any code other than RESULT_OK returns without switching tabs. Code 100 also logs and
        // posts null to exitScreen.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == 100) {
                Logger.instance.log(
                    "BusinessAccountSummaryViewModelV2: onLumpsumScreenResult - exit activity ${result.resultCode}"
                )
                viewModel.exitScreen.value = null
                return
            }
            return
        }
        // findTabIndex searches the view model's tabs for the TransactionListFilterFragmentV2
        // class. The index is stored before it is logged and posted, so selectedTabIndex and the
        // event always agree.
        viewModel.selectedTabIndex = BusinessAccountSummaryViewModelV2.findTabIndex(
            viewModel.tabs,
            TransactionListFilterFragmentV2::class.java,
        )
        val tabIndex = viewModel.selectedTabIndex
        Logger.instance.log(
            "BusinessAccountSummaryViewModelV2: switchToTab TransactionListFilterFragmentV2 requested, index $tabIndex"
        )
        // The event carries the value just stored; for example, it is 2 when the filter tab is
        // third in tabs.
        viewModel.tabSwitchEvent.value = viewModel.selectedTabIndex
    }
}
