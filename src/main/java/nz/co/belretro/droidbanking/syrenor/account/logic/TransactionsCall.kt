/*
 * Suspending extension that simply forwards to the view model's transaction fetch.
 */
package nz.co.belretro.droidbanking.syrenor.account.logic

internal suspend fun CreditCardAccountSummaryViewModel.transactionsCall() {
    fetchTransactions()
}
