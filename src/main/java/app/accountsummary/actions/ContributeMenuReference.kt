/*
 * Menu action that, when an account is present, asks accountDetailsProvider for a transfer intent
 * into that account.
 */
package app.accountsummary.actions

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2

class ContributeMenuReference(
    private val viewModel: ZensaZoAccountSummaryViewModelV2
) : () -> Unit {
    override fun invoke() {
        viewModel.getZensaZoAccount()?.also { zensaZoAccount ->
            val intent = viewModel.accountDetailsProvider
                .buildTransferIntent(null, zensaZoAccount)
            // The intent goes out on _contributeIntentEvent, a separate channel from the generic
            // _intentEvent.
            viewModel._contributeIntentEvent.value = intent
        }
    }
}
