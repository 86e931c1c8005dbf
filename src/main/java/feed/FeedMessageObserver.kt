/*
 * Observes the feed's API errors. A non-null error stops the refresh spinner and shows a
 * could-not-load message whose action refreshes again.
 */
package feed

import androidx.lifecycle.Observer
import app.maybe.ApiErrorBody
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import nz.co.belretro.droidbanking.R

/**
 * Shows a failed feed request as a message with a retry action.
 */
class FeedMessageObserver(private val fragment: CardFeedFragment) : Observer<ApiErrorBody?> {
    override fun onChanged(value: ApiErrorBody?) {
        // Null carries no error.
        if (value == null) return
        fragment.swipeRefreshLayout?.isRefreshing = false
        fragment.showErrorMessage(fragment.getString(R.string.aac_could_not_load_message)) {
            fragment.viewModel.onRefreshRequested(fragment.requireContext(), false)
        }
    }
}
