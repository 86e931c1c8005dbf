/*
 * Rebuilds the feed: it clears the start event, shows the filter, hides the error and empties the
 * rows. It then computes feed data off the calling dispatcher and stores it on the view model.
 * Last, it emits the data with the filter date as the complete event.
 */
package activityfeed2

import activityfeed.SpendingOverviewCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO

class UpdateUiCoroutine(private val viewModel: ActivityFeedViewModel,
                        private val transactions: List<CategorisedTransactionDTO>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing the start event first means the same start is not handled again while this
        // update runs.
        viewModel.feedUpdateStartEvent.value = null
        viewModel.uiState.isErrorVisible.set(false)
        viewModel.uiState.isFilterVisible.set(true)
        viewModel.uiState.transactionItems.clear()

        val timePeriod = viewModel.getSelectedFrequencyFilter()
        val categories = viewModel.categoryFilterProvider.all
        // Frequency, categories and server date are read before switching dispatchers, so the
        // computation uses values from this moment.
        val refreshDate = viewModel.serverDate

        // The computation runs on the default dispatcher; the result is assigned after withContext
        // returns.
        viewModel.feedData = withContext(viewModel.coroutineDispatchProvider.getDefaultDispatcher()) {
            SpendingOverviewCoroutine(this, refreshDate, categories, transactions, timePeriod).computeFeedData()
        }

        val isCategoryTypeFilterJobComplete = viewModel.categoryFilterJob?.isCompleted
        // A filter job that has already ended keeps feedData but sends no complete event.
        if (isCategoryTypeFilterJobComplete == true) return

        // Non-null assertion: throws if feedData is null by this point.
        val feedData = viewModel.feedData!!
        val filterDate = viewModel.filterDate
        viewModel.feedUpdateCompleteEvent.value = Pair(feedData, filterDate)
    }
}
