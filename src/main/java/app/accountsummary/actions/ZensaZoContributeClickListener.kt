/*
 * Click listener for the contribute button. When an account is present, it posts a transfer intent
 * from accountDetailsProvider on _contributeIntentEvent.
 */
package app.accountsummary.actions

import android.view.View
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2

class ZensaZoContributeClickListener(private val viewModel: ZensaZoAccountSummaryViewModelV2) :
    View.OnClickListener {
    override fun onClick(button: View?) {
        viewModel.getZensaZoAccount()?.also { zensaZoAccount ->
            val intent = viewModel.accountDetailsProvider
                .buildTransferIntent(null, zensaZoAccount)
            viewModel._contributeIntentEvent.value = intent
            // The event is reported only after the intent has been posted.
            viewModel.accountEventListener.onTransactionsLoaded(zensaZoAccount)
        }
    }
}
