/*
 * Menu action that asks accountSummaryProvider for an edit intent for the current account and
 * posts it on _intentEvent. When there is no account, nothing is emitted.
 */
package app.accountsummary.actions

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2

class EditMenuReference(
    private val viewModel: ZensaZoAccountSummaryViewModelV2
) : () -> Unit {
    override fun invoke() {
        viewModel.getZensaZoAccount()?.also {
            val intent = viewModel.accountSummaryProvider.editAccountIntent(it)
            viewModel._intentEvent.value = intent
        }
    }
}
