/*
 * Reloads the feed for a chosen from/to date range. Any running feed update job is cancelled
 * first. A filtering coroutine for the start and end dates is then launched in the view model's
 * scope and stored as the new job.
 */
package app.feed.chart

import activityfeed2.FilterTransactionsCoroutine
import activityfeed2.FromAndToDateFilter
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment
import coroutines.CoroutineLauncher

class DateRangeLoader(private val fragment: FeedFragment) : (FromAndToDateFilter) -> Unit {
    override fun invoke(filter: FromAndToDateFilter) {
        val fromAndToDateFilter = filter
        val viewModel = fragment.feedViewModel
        val startDate = fromAndToDateFilter.startDate
        // Cancelling before launching leaves only the latest range's job running.
        viewModel.feedUpdateJob?.cancel(null)
        val filterCoroutine = FilterTransactionsCoroutine(
            viewModel,
            startDate,
            fromAndToDateFilter.endDate
        )
        val throwableResult = viewModel.scope
        viewModel.feedUpdateJob = CoroutineLauncher.launch(throwableResult, null, filterCoroutine, 3)
    }
}
