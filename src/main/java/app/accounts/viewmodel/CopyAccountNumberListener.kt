/*
 * Handles taps on the copy-account-number control. When a loan account is loaded, it logs an
 * AccountNumberCopied event, wraps a plain-text ACTION_SEND intent carrying the account number in
 * a share chooser, and publishes it through externalActivityIntent for the screen to launch.
 */
package app.accounts.viewmodel

import android.content.Intent
import android.view.View
import app.logging5.EventLoggerProvider.EventBuilder
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2

class CopyAccountNumberListener(
    private val viewModel: BusinessAccountSummaryViewModelV2,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no loaded loan account the tap does nothing, not even logging.
        val account = viewModel.loanAccount() ?: return
        EventBuilder()
            .setId("AccountNumberCopied")
            .putData("accountNumber", account.accountNumber)
            .putData("productCode", account.productCode)
            .putData("accountType", account.accountType.orEmpty())
            .build(viewModel.eventLogger)

        val newActionIntent = viewModel.androidFacade.newActionIntent(Intent.ACTION_SEND)
        newActionIntent.type = "text/plain"
        newActionIntent.putExtra(Intent.EXTRA_TEXT, account.accountNumber())
        val shareIntent = viewModel.androidFacade.newShareIntent(newActionIntent, null)
        viewModel.externalActivityIntent.setValue(shareIntent)
    }
}
