/*
 * Handles the result of the fund change flow by publishing UI state to the activity's view model
 * rather than touching views itself. A non-OK result code of 900 publishes alert dialog
 * parameters. Any other non-OK code, including a cancel, does nothing. An OK result publishes a
 * success message sheet, clears the pending fund change flag on the selected account when there is
 * one, and then notifies the view model.
 */
package zensazo.summary.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment
import app.accountsummary.actions.BottomSheetActionListener

class FundChangeResultCallback(private val activity: ZensaZoAccountSummaryActivityV2) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val viewModel = this.activity.viewModel
        val resultCode = result.resultCode
        val context = viewModel.context
        if (resultCode != Activity.RESULT_OK) {
            // 900 is reported when the fund change could not be initiated
            if (resultCode == 900) {
                val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
                dialogParams.title = context.getString(R.string.ChangeFundZensaZo_title)
                dialogParams.message = context.getString(R.string.ChangeFundZensaZo_error_message_initiate)
                dialogParams.positiveText = context.getString(nz.co.belretro.droidbanking.R.string.Ok)
                dialogParams.cancelable = true
                // The dialog is shown by whatever observes alertDialog, not by this callback.
                viewModel.alertDialog.value = dialogParams
            }
        } else {
            val title: String = context.getString(R.string.ChangeFundZensaZo_success_title)
            val message: String = context.getString(R.string.ChangeFundZensaZo_success_message)
            val buttonText: String = context.getString(nz.co.belretro.droidbanking.R.string.Ok)
            // The sheet's button action is built around the view model, so it does not hold the
            // activity.
            viewModel.messageSheet.value = SGMessageBottomSheetFragment.BottomSheetModel(R.drawable.illustration_success, title, message, buttonText, BottomSheetActionListener(viewModel))
            val account: Account? = viewModel.selectedAccount
            if (account != null) {
                // The flag is cleared before onFundChangeSuccess runs, so that call already sees
                // the account as no longer pending.
                account.fundChangePending = false
            }
            viewModel.onFundChangeSuccess()
        }
    }
}
