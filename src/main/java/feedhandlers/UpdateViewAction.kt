package feedhandlers

import app.spending.chart.FeedData
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment
import org.joda.time.LocalDate

/**
 * Hands a rebuilt feed and its last available transaction date to the spending overview, which
 * redraws the chart and filters the feed to the chart's window.
 */
class UpdateViewAction(private val fragment: FeedFragment) : (Pair<FeedData, LocalDate?>) -> Unit {
    override fun invoke(update: Pair<FeedData, LocalDate?>) {
        fragment.spendingOverviewViewModel.updateChart(update.first, update.second)
    }
}
