/*
 * Runs a fixed pre-action and then passes the current YouWealth account to an optional callback.
 */
package app.di7

import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.domain.accounts.Account

class SummaryClickHandler(
        private val preAction: () -> Unit,
        private val summaryViewModel: YouWealthAccountSummaryViewModelV2,
        private val onAccountSelected: ((Account) -> Unit)?
) : () -> Unit {

    override fun invoke() {
        // preAction runs on every invocation, even when there is no account or no callback. The
        // callback is skipped if either of them is null.
        preAction()
        summaryViewModel.getYouWealthAccount()?.let { onAccountSelected?.invoke(it) }
    }
}
