/*
 * Refreshes the summary after a payment result. It shows loading, fetches account details and
 * transactions concurrently in the given scope, settles the screen state, then rebuilds the
 * screen, header, notification card and rewards in that order.
 */
package syrenor.summary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import nz.co.belretro.droidbanking.syrenor.account.logic.CreditCardAccountSummaryViewModel
import nz.co.belretro.droidbanking.syrenor.account.logic.ScreenState

class OnPaymentsResultCoroutine(val executingScope: CoroutineScope, val executingViewModel: CreditCardAccountSummaryViewModel) {
    suspend fun run() {
        executingViewModel.updateScreenState(ScreenState.LoadingState)

        val accountJob = executingScope.async {
            executingViewModel.fetchAccountDetails()
        }

        val transactionsJob = executingScope.async {
            executingViewModel.fetchTransactions()
        }

        // If either fetch throws, awaitAll rethrows, so neither the state change nor the later
        // updates run.
        awaitAll(accountJob, transactionsJob)

        // SuccessState is set only if the state is not ErrorState once both fetches finish, so an
        // error recorded while they ran is kept.
        if (executingViewModel.screenState.value !is ScreenState.ErrorState) {
            executingViewModel.updateScreenState(ScreenState.SuccessState)
        }

        executingViewModel.updateScreen()
        executingViewModel.updateHeaderState()
        executingViewModel.updateNotificationCard()
        executingViewModel.updateRewardsInfo()
    }
}
