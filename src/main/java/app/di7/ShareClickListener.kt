/*
 * Shares the current YouWealth account as plain text. An ACTION_SEND intent carrying the account's
 * shareDescription is wrapped by newShareIntent and published on startActivityEvent, and then the
 * account is passed to onAlertSelected. The clicked view is not used, and nothing happens without
 * an account.
 */
package app.di7

import android.content.Intent
import android.view.View
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2

class ShareClickListener(private val viewModel: YouWealthAccountSummaryViewModelV2) : View.OnClickListener {

    override fun onClick(v: View) {
        viewModel.getYouWealthAccount()?.let { account ->
            val androidFactory = viewModel.androidFrameworkClassFactory

            val sendIntent = androidFactory.newActionIntent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, account.shareDescription())
            }

            val shareIntent = androidFactory.newShareIntent(sendIntent, null)

            viewModel.startActivityEvent.value = shareIntent
            // The account is logged only after the share intent has been published, and only when
            // an account exists.
            viewModel.youWealthEventLoggerProviderV2.onAlertSelected(account)
        }
    }
}
