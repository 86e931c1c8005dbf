/*
 * Routes one LiveData observer to one of three screens, chosen by kind. Kind 0 swaps the child
 * fragment inside the MELTEVEX container between the card feed and the theme loader. Kind 1 turns
 * the card feed view model's stream status into at most one CardFeedEvent, or a card display or
 * refresh. Any other kind reveals the menu on the account summary activity.
 */
package meltevex

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.torradex.actioncards.feed.feature.meltevex_fragment.MELTEVEXFragment
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import com.torradex.actioncards.feed.feature.loadtheme.LoadThemeFragment

import app.coroutines2.ErrorLogger
import app.onboarding.OnboardingPreferences

import cardfeed.CardFeedEvent
import cardfeed.CardFeedState

import feedstate.FeedRequest
import feedstate.StreamState

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity

// kind selects which screen the observed value is applied to
class FeedObserver(
  private val target: Any,
  private val kind: Int
) : Observer<Any?> {

  /**
   * kind must match target: 0 needs an MELTEVEXFragment and an MeltevexEvent, 1 a CardFeedFragment,
   * anything else a PersonalAccountSummaryActivity. A wrong pairing throws ClassCastException.
   */
  override fun onChanged(value: Any?) {
    when (kind) {
      0 -> {
        val fragment = target as MELTEVEXFragment
        val event = value as MeltevexEvent
        // LoadTheme and ReloadTheme both fall through to the theme swap below; ShowCardFeed swaps
        // to the card feed, and every other event is ignored.
        if (event !is MeltevexEvent.LoadTheme) {
          if (event is MeltevexEvent.ShowCardFeed) {
            val transaction = fragment.childFragmentManager.beginTransaction()
            transaction.replace(
              fragment.binding!!.container.id,
              CardFeedFragment(),
              "com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment"
            )
            // commit schedules the swap asynchronously, while the theme swap below uses commitNow
            // so it is in place before onChanged returns.
            transaction.commit()
            return
          }
          if (event !is MeltevexEvent.ReloadTheme) {
            return
          }
        }
        val transaction = fragment.childFragmentManager.beginTransaction()
        val themeFragment = LoadThemeFragment()
        transaction.replace(fragment.binding!!.container.id, themeFragment)
        transaction.commitNow()
      }
      1 -> {
        val fragment = target as CardFeedFragment
        val viewModel = fragment.viewModel
        // The observed value itself is not read here; the status is re-read from the view model,
        // and nothing happens until it has one.
        val status = viewModel.streamStatus.value ?: return
        val state = status.state
        ErrorLogger.verbose("\ud83d\udca5 CardFeedViewModel.updateCardFeedUIState: $state")
        // A pending card wins, but only once the stream is Loaded; the two assertions need
        // hasPendingCard to be true only when both id and position are set.
        if (viewModel.hasPendingCard() && state is StreamState.Loaded) {
          val cardId = viewModel.pendingCardId!!
          val position = viewModel.pendingCardPosition!!
          viewModel.showCard(position, cardId)
        } else if (viewModel.lastEvent == null || state is StreamState.Reset) {
          val event: CardFeedEvent.StateChanged
          if (state is StreamState.Reset) {
            event = CardFeedEvent.StateChanged(CardFeedState.Reset)
          } else if (state is StreamState.Paused) {
            event = CardFeedEvent.StateChanged(CardFeedState.Paused)
          } else if (state is StreamState.Stopped) {
            event = CardFeedEvent.StateChanged(CardFeedState.Stopped)
          } else {
            // Refreshing posts no event; refreshCards runs on the IO dispatcher in viewModelScope,
            // so it is cancelled when the view model is cleared.
            if (state is StreamState.Refreshing) {
              viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.refreshCards(status)
              }
              return
            }
            val cards = viewModel.cards
            val trigger = status.trigger
            // Every failure sets awaitingUpdate. An Initial load that already has cards stays
            // silent so those cards remain; a Refresh gives RefreshFailed; any other trigger posts
            // nothing.
            if (state is StreamState.Failed) {
              viewModel.awaitingUpdate = true
              if (trigger == FeedRequest.Initial) {
                if (cards.value != null) {
                  return
                }
                event = CardFeedEvent.StateChanged(CardFeedState.LoadFailed)
              } else {
                if (trigger != FeedRequest.Refresh) {
                  return
                }
                event = CardFeedEvent.StateChanged(CardFeedState.RefreshFailed)
              }
            } else {
              // Past this point only Loaded and Unavailable are acted on; any other state returns
              // with no event.
              if (state !is StreamState.Unavailable) {
                if (state is StreamState.Loaded) {
                  val containerId = state.containerId
                  // A Loaded state with a null container id posts nothing, and one whose id
                  // differs from the view model's container is ignored as belonging to another
                  // feed.
                  if (containerId != null) {
                    val container = viewModel.container
                    if (containerId != container.id) {
                      return
                    }
                    viewModel.awaitingUpdate = false
                    val loadedCards = state.cards
                    val onboarding = viewModel.onboardingPreferences
                    val streamContainerId = container.id
                    // First view means this container's id is not yet in the stored onboarded set.
                    val isFirstView =
                      !OnboardingPreferences.onboardedContainerIds(onboarding.prefs).contains(streamContainerId)
                    if (!loadedCards.isNullOrEmpty()) {
                      viewModel.postEvent(
                        CardFeedEvent.StateChanged(
                          CardFeedState.CardsShown(isFirstView, viewModel.hasPendingCard())
                        ),
                        true
                      )
                      if (isFirstView) {
                        // Remember that this container's feed has been seen
                        val seenIds = OnboardingPreferences.onboardedContainerIds(onboarding.prefs)
                        seenIds.add(streamContainerId)
                        val prefs = onboarding.prefs
                        val size = seenIds.size
                        val editor = prefs.edit()
                        if (size > 0) {
                          val values = HashSet<String>()
                          for (id in seenIds) {
                            values.add(id.toString())
                          }
                          editor.putStringSet("KEY_FEED_ONBOARDING", values)
                        } else {
                          editor.remove("KEY_FEED_ONBOARDING")
                        }
                        editor.apply()
                      }
                      return
                    }
                    // A null or empty card list posts NoCards with the same first-view and pending
                    // flags and leaves the onboarded set unchanged.
                    viewModel.postEvent(
                      CardFeedEvent.StateChanged(
                        CardFeedState.NoCards(isFirstView, viewModel.hasPendingCard())
                      ),
                      true
                    )
                    return
                  }
                }
                return
              }
              // Unavailable follows the Failed rules by trigger but leaves awaitingUpdate as it
              // was.
              if (trigger == FeedRequest.Initial) {
                if (cards.value != null) {
                  return
                }
                event = CardFeedEvent.StateChanged(CardFeedState.LoadUnavailable)
              } else {
                if (trigger != FeedRequest.Refresh) {
                  return
                }
                event = CardFeedEvent.StateChanged(CardFeedState.RefreshUnavailable)
              }
            }
          }
          // One post covers Reset, Paused, Stopped and the failed and unavailable outcomes, using
          // the single-argument postEvent unlike the Loaded branches.
          viewModel.postEvent(event)
        }
      }
      else -> {
        val activity = target as PersonalAccountSummaryActivity
        // Only the first change rebuilds the options menu; the observed value is ignored and later
        // changes do nothing.
        if (!activity.isMeltevexMenuVisible) {
          activity.isMeltevexMenuVisible = true
          activity.supportInvalidateOptionsMenu()
        }
      }
    }
  }
}
