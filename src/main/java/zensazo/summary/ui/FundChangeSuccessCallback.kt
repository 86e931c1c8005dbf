/*
 * Reacts to a fund change result without showing any message. Only an OK result clears the
 * selected account's pending flag and then calls onFundChangeSuccess, in that order. Every other
 * result code is ignored.
 */
package zensazo.summary.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2
import nz.co.belretro.droidbanking.domain.accounts.Account

class FundChangeSuccessCallback(private val activity: ZensaZoAccountSummaryActivityV2) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val viewModel = this.activity.viewModel
        if (result.resultCode == Activity.RESULT_OK) {
            val account: Account? = viewModel.selectedAccount
            if (account != null) {
                account.fundChangePending = false
            }
            viewModel.onFundChangeSuccess()
        }
    }
}
