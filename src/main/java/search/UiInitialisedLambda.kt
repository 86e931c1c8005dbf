/*
 * Starts the first, larger transaction fetch when the search UI initialises.
 */
package search

class UiInitialisedLambda(private val viewModel: TransactionSearchPaginationViewModel) {
    suspend operator fun invoke() {
        viewModel.loadMoreTransactions(isInitialLoad = true)
    }
}
