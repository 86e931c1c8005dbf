/*
 * Renders the card feed view model's events on its CardFeedFragment. onChanged sorts each event
 * into one of three kinds: a feed-state change, a dismiss or snooze outcome, or a submit outcome.
 * State changes go through showState, which drives the progress bar, the empty and offline views,
 * error messages and the pull-to-refresh spinner. Dismiss and snooze outcomes go through
 * showOutcome, which sets the card's state and offers a retry on failure.
 */
package feed

import android.view.View
import androidx.lifecycle.Observer
import cardfeed.CardEvent
import cardfeed.CardFeedEvent
import cardfeed.CardFeedRefreshAction
import cardfeed.CardFeedState
import cardfeed.CardFeedViewBinder
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import links.LinkMethod
import nz.co.belretro.droidbanking.R
import state.CardState

/**
 * Shows the card feed view model's events: the feed's state (loading, cards, empty, failed), the
 * outcome of a card's dismiss, snooze or submit, and theme errors.
 */
class FeedEventsObserver(private val fragment: CardFeedFragment) : Observer<CardFeedEvent?> {

    override fun onChanged(value: CardFeedEvent?) {
        // binding is null when the fragment has no view, and the event is then dropped, not
        // queued.
        val binding = fragment.binding ?: return
        when (value) {
            is CardFeedEvent.ShowLoading -> showState(CardFeedState.Loading)
            is CardFeedEvent.ShowEmpty -> showState(CardFeedState.NoCards(false, false))
            is CardFeedEvent.StateChanged -> showState(value.state)
            is CardFeedEvent.ThemeError -> {
                // A theme failure shows the offline panel in every layout mode. In showState, a
                // failed load shows it only in multi-layout.
                binding.aacProgressBar.visibility = View.GONE
                binding.aacNoInternetFirstLoadMessage.root.visibility = View.VISIBLE
            }
            // Dismiss outcomes arrive as ShowError, snooze outcomes as ShowAction.
            is CardFeedEvent.ShowError -> showOutcome(value.action, R.string.aac_could_not_dismiss) { card, source ->
                fragment.dismissCard(card, source)
            }
            is CardFeedEvent.ShowAction -> showOutcome(value.action, R.string.aac_could_not_snooze) { card, source ->
                fragment.openSnooze(card, source)
            }
            is CardFeedEvent.CardResponseSent -> {
                // A response event without a card has nothing to update and is ignored.
                val card = value.card ?: return
                // Only a CardOpenEvent counts as a successful submit, and any other action is
                // handled as a failure.
                if (value.action is CardEvent.CardOpenEvent) {
                    fragment.notifyCardChanged(card, CardState.Completed)
                    // The container's submittedMessage is used when set, and the default string
                    // only when it is null.
                    fragment.showInfoToast(
                        fragment.viewModel.container.getConfiguration().submittedMessage
                            ?: fragment.getString(R.string.aac_submit_successful)
                    )
                } else {
                    // The card goes back to Active so that it can be submitted again.
                    fragment.notifyCardChanged(card, CardState.Active)
                    fragment.showErrorMessage(fragment.getString(R.string.aac_could_not_submit)) {
                        // The retry hands the same event to CardFeedRefreshAction.
                        CardFeedRefreshAction(value, fragment).invoke()
                    }
                }
            }
            // A null value changes nothing on screen.
            null -> Unit
        }
    }

    private fun showState(state: CardFeedState?) {
        val binding = fragment.binding ?: return
        // In multi-layout, Loading drives the progress bar. In other layouts it only keeps the
        // spinner running.
        val loading = state is CardFeedState.Loading
        if (fragment.isMultiLayout) {
            binding.aacProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // Every non-loading state stops the pull-to-refresh spinner, while Loading leaves a
        // swipe's indicator running until a result arrives.
        if (!loading) fragment.swipeRefreshLayout?.isRefreshing = false
        when (state) {
            is CardFeedState.CardsShown -> {
                CardFeedViewBinder.showFeedContent(binding)
                CardFeedViewBinder.updateEmptyState(binding, true, false, state.isFirstView)
                binding.aacNoInternetFirstLoadMessage.root.visibility = View.GONE
                // footerAdapter may be null. When set, its footer turns visible only once cards
                // are shown, and the adapter rebinds.
                fragment.footerAdapter?.let {
                    it.footerVisible = true
                    it.notifyDataSetChanged()
                }
                // Visibility reporting is switched on once cards are on screen, and the cards in
                // view are reported straight away.
                fragment.reportingEnabled = true
                fragment.reportVisibleCards(false)
            }
            is CardFeedState.NoCards -> {
                // A first visit shows the onboarding variant of the empty state.
                if (fragment.isMultiLayout) CardFeedViewBinder.updateEmptyState(binding, true, true, state.isFirstView)
                // An empty feed hides the offline panel in every layout mode.
                binding.aacNoInternetFirstLoadMessage.root.visibility = View.GONE
            }
            is CardFeedState.LoadFailed, is CardFeedState.LoadUnavailable -> {
                // A failed first load shows the offline panel only in multi-layout. Otherwise only
                // the spinner changes.
                if (fragment.isMultiLayout) binding.aacNoInternetFirstLoadMessage.root.visibility = View.VISIBLE
            }
            is CardFeedState.RefreshFailed, is CardFeedState.RefreshUnavailable -> {
                // A failed refresh leaves the current cards in place and offers a message whose
                // action asks for another refresh.
                fragment.showErrorMessage(fragment.getString(R.string.aac_could_not_load_message)) {
                    fragment.viewModel.onRefreshRequested(fragment.requireContext(), false)
                }
            }
            else -> Unit
        }
    }

    /**
     * A CardDismissedEvent means the action went through: the card has left the list. Any other
     * event is a failure: the card is shown again and the action can be retried.
     */
    private fun showOutcome(action: CardEvent?, failureText: Int, retry: (com.torradex.actioncards.feed.data.model.Card, LinkMethod) -> Unit) {
        when (action) {
            null -> Unit
            is CardEvent.CardDismissedEvent -> fragment.notifyCardChanged(action.card, CardState.Dismissed)
            else -> {
                // The card is set back to Active before the message shows, so it is visible again
                // while the retry is offered.
                fragment.notifyCardChanged(action.card, CardState.Active)
                // The retry gets the failed action's card and source. For a dismiss it calls
                // dismissCard, and for a snooze it calls openSnooze.
                fragment.showErrorMessage(fragment.getString(failureText)) { retry(action.card, action.source) }
            }
        }
    }
}
