/*
 * Runs the wrapped action first, then hands the view model's current account, if there is one, to
 * the optional account callback.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic

import nz.co.belretro.droidbanking.domain.accounts.Account

private class AccountCallbackAction(
    private val action: () -> Unit,
    private val viewModel: ZensaZoAccountSummaryViewModelV2,
    private val onAccount: ((Account) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        action()
        viewModel.currentAccount()?.let { current ->
            onAccount?.invoke(current)
        }
    }
}
