/*
 * On click, posts the details intent that accountDetailsProvider builds for the view model's
 * current account to startActivityEvents, or logs an exception through analyticsProvider when no
 * account is set.
 */
package seldetec.viewmodel

import android.view.View

import nz.co.belretro.droidbanking.R

class ShareClickListener(private val viewModel: AccountDetailsViewModel) : View.OnClickListener {

    override fun onClick(v: View) {
        viewModel.account?.let { account ->
            viewModel.accountDetailsProvider.buildDetailsIntent(account).let {
                viewModel.startActivityEvents.value = it
            }
        } ?: viewModel.analyticsProvider.logException(Throwable(viewModel.app.getString(R.string.AccountDetailsErrorMessage_NoAccountForShareButtonClick)))
    }
}
