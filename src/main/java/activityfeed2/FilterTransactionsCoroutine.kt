/*
 * Resets the feed to show the filter and no error, clears its rows, and asks the view model to
 * filter by the given dates, where a null end date is allowed. Then, unless a feed update job is
 * still active, it emits any saved scroll position once.
 */
package activityfeed2

import kotlinx.coroutines.CoroutineScope

import org.joda.time.LocalDate

class FilterTransactionsCoroutine(private val viewModel: ActivityFeedViewModel,
                                  private val startDate: LocalDate,
                                  private val endDate: LocalDate?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.isErrorVisible.set(false)
        viewModel.uiState.isFilterVisible.set(true)
        viewModel.uiState.transactionItems.clear()
        viewModel.filterFeedByDate(startDate, endDate)

        // A null job yields null, which is not true, so scroll restoration goes ahead.
        val isUpdateJobActive = viewModel.feedUpdateJob?.isActive
        if (isUpdateJobActive == true) return

        val startIndex = viewModel.feedStartIndex
        val endIndex = viewModel.feedEndIndex

        // A zero in either index means no saved position. Both are zeroed after emitting so the
        // restore fires only once.
        if (startIndex != 0 && endIndex != 0) {
            viewModel.restoreScrollEvent.value = Pair(startIndex, endIndex)
            viewModel.feedStartIndex = 0
            viewModel.feedEndIndex = 0
        }
    }
}
