/*
 * When invoked, launches ShowAllStatementsCoroutine on viewModelScope, so the work is cancelled
 * when the view model is cleared rather than when the caller returns.
 */
package nz.co.belretro.droidbanking.syrenor.account.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import syrenor.summary.ShowAllStatementsCoroutine

class ShowAllStatementsAction(
    private val viewModel: CreditCardAccountSummaryViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { ShowAllStatementsCoroutine(viewModel).run() }
    }
}
