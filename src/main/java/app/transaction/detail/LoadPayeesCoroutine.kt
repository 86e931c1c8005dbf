/*
 * Refreshes payeesRepository, then rebinds the view model's current account and transaction; an
 * exception from either step is logged with TAG and its message, and is not rethrown.
 */
package app.transaction.detail

class LoadPayeesCoroutine(private val viewModel: TransactionDetailsContentViewModel) {
    suspend operator fun invoke() {
        viewModel.run {
            try {
                payeesRepository.refresh()
                bindTransactionDetails(account, transaction)
            } catch (e: Exception) {
                crashlyticsProvider.logError(Throwable("${TransactionDetailsContentViewModel.TAG}. Failed to load payees. Error message: ${e.message}"))
            }
        }
    }
}
