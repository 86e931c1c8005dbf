/*
 * Packs several small jobs into one Runnable: the constructor stores a type code plus two untyped
 * values, and run() casts target and argument according to that code before doing the job. Codes 0
 * and 1 pass the pair to a static helper, code 3 runs a Runnable and completes a future with its
 * outcome, code 4 hands a string to a guard's handler, and any unlisted code treats the pair as a
 * web view interface and a string map. Code 2 is the largest path: it turns one feed event into
 * list updates, view visibility changes, toasts, retry actions and analytics on a card feed
 * fragment. The footer Timer lives in the companion, so every instance uses the same one.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.k_2
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import meltevex.FeedSdkEvent
import app.coroutines2.ErrorLogger
import cardfeed.CardActionInvoker
import cardfeed.CardDismissOfflineRetryAction
import cardfeed.CardDismissRetryAction
import cardfeed.CardEvent
import cardfeed.CardFeedActionInvoker
import cardfeed.CardFeedRefreshAction
import cardfeed.CardFeedRefreshAltAction
import cardfeed.FeedEvent
import cardfeed.FooterRefreshTask
import cardfeed.FragmentArchViewBinder
import cardfeed.ViewState
import state.CardState
import sdk.core.CustomActionData
import errorhandling.RunnableGuard
import futures.SettableFutureHolder

/** Runs one of several small tasks, selected by [runnableType], on [target] and [argument]. */
class DispatchRunnable(val runnableType: Int, val target: Any, val argument: Any) :
  Runnable {
  /**
   * The string becomes target and the guard becomes argument, which is the order run() casts them
   * back in for RUNNABLE_GUARD.
   */
  constructor(guard: RunnableGuard, value: String) : this(RUNNABLE_GUARD, value, guard)

  /**
   * Each branch casts target and argument unchecked, so a mismatch between runnableType and the
   * values given at construction fails with ClassCastException when run() executes, not when the
   * runnable is built.
   */
  override fun run() {
    when (runnableType) {
      FRAGMENT_MANAGER -> {
        FragmentStrictMode.b(target as String, argument as Violation)
      }
      LISTENABLE_FUTURE_HOLDER -> {
        val runnable = target as Runnable
        val completer = argument as SettableFutureHolder.Completer
        try {
          runnable.run()
          // Success is reported with a null value once run() returns; an Exception from the
          // runnable goes to setException instead, while an Error is not caught and propagates.
          completer.set(null)
        } catch (e: Exception) {
          completer.setException(e)
        }
      }
      RUNNABLE_GUARD -> {
        val guard = argument as RunnableGuard
        val value = target as String
        try {
          guard.handler.handle(value)
        } catch (e: Exception) {
          // Exceptions from the handler are routed to the guard's onError rather than leaving
          // run(); an Error still propagates to the executing thread.
          guard.onError(e)
        }
      }
      PROFILE_WRITER -> ProfileInstallerInitializer.a(target as ProfileInstallerInitializer, argument as Context)
      ViewModelListener -> {
        // Dispatches on the feed event subtype; event kinds not listed fall into the empty else
        // branch and do nothing.
        val event = target as FeedEvent
        val fragment = argument as CardFeedFragment
        when (event) {
          is FeedEvent.ShowEmpty -> {
            // An empty feed is only announced on the message bus; the adapter's list is not
            // touched here.
            fragment.messageBusHandler?.postEvent(FeedSdkEvent.FeedEmpty)
          }
          is FeedEvent.ShowLoading -> {
            // nothing to do while loading
          }
          is FeedEvent.StateChanged -> {
            val viewState = event.viewState
            // Only Empty and Populated states carry a forceRefresh flag; every other state counts
            // as a normal refresh.
            val isForcedRefresh = when (viewState) {
              is ViewState.Empty -> viewState.forceRefresh
              is ViewState.Populated -> viewState.forceRefresh
              else -> false
            }
            // The list and analytics are rebuilt only when the state reports isRefreshing, while
            // the overlay block below runs on every StateChanged.
            if (viewState.isRefreshing) {
              // After a forced refresh the cached post-refresh cards are preferred, falling back
              // to the full feed when that cache is null. Example: a forced refresh with 2 cached
              // cards and a feed of 5 shows the 2.
              var displayList = if (isForcedRefresh && fragment.viewModel.cardsAfterForcedRefresh != null) {
                fragment.viewModel.cardsAfterForcedRefresh.orEmpty()
              } else fragment.viewModel.getFeedCards()

              if (fragment.isMultiLayout) {
                fragment.recyclerView?.isNestedScrollingEnabled = true
                fragment.footerAdapter?.let { footerAdapter ->
                  val footerVisible = displayList.isNotEmpty()
                  // The footer is shown only when there are cards. The delayed FooterRefreshTask
                  // is scheduled only when visibility actually changes. It runs 100 ms later on
                  // a shared Timer thread.
                  if (footerAdapter.footerVisible != footerVisible) {
                    footerAdapter.footerVisible = footerVisible
                    footerTimer.schedule(FooterRefreshTask(footerAdapter), 100L)
                  }
                }
              } else {
                // the single-card layout only shows the first card
                if (displayList.isNotEmpty()) {
                  // Example: five feed cards become a one-element list holding the first; an empty
                  // list stays empty, so first() is never called on it.
                  displayList = listOf(displayList.first())
                }
                fragment.recyclerView?.isNestedScrollingEnabled = false
              }

              // the recycled view pool is cleared on every update
              fragment.recyclerView?.recycledViewPool?.clear()
              fragment.adapter.submitList(displayList)

              // A forced refresh stores both the total feed size and the displayed count without
              // sending a load report; otherwise the visible count is cleared and a feed-loaded
              // report is sent. Example: single layout, forced refresh, feed of 5 gives
              // feedCardCount 5 and visibleCardCount 1.
              if (isForcedRefresh) {
                val analyticsViewModel = fragment.analyticsViewModel
                val feedCardCount = fragment.viewModel.getFeedCards().size
                val visibleCardCount = displayList.size
                analyticsViewModel.feedCardCount = feedCardCount
                analyticsViewModel.visibleCardCount = visibleCardCount
              } else {
                // Clearing visibleCardCount first means a count left from an earlier forced
                // refresh does not stay set.
                fragment.analyticsViewModel.visibleCardCount = null
                val analyticsViewModel = fragment.analyticsViewModel
                analyticsViewModel.feedCardCount = fragment.viewModel.getFeedCards().size
                analyticsViewModel.reportFeedLoaded()
              }

              fragment.reportingEnabled = true
              // The runnable built from the fragment is queued on the RecyclerView rather than run
              // now, so it executes after this whole update has returned.
              fragment.recyclerView?.post(k_2(fragment, 4))
              fragment.messageBusHandler?.postEvent(FeedSdkEvent.FeedUpdated)
            }

            // When feedListBinding is null the whole visibility block is skipped.
            fragment.feedListBinding?.let { binding ->
              val isMultiLayout = fragment.isMultiLayout
              val swipeRefreshLayout = fragment.swipeRefreshLayout
              // Configured messages win over string resources; the no-network text falls back to
              // an empty string when there is no activity, while the load-error text may stay null
              // until it is used below.
              val noContentMessage = fragment.viewModel.container.configuration.noInternetMessage
                ?: fragment.activity?.getString(R.string.aac_no_network) ?: ""
              val loadErrorMessage: String? = fragment.viewModel.container.configuration.loadErrorMessage
                ?: fragment.activity?.getString(R.string.aac_could_not_load_message)

              // The with-cards states always use the resource strings and ignore configured
              // messages, while the first-load states use the configured-or-resource texts built
              // above. Example: NoNetworkWithCards with a configured noInternetMessage still shows
              // the R.string.aac_no_network text.
              val errorMessage: String = when (viewState) {
                is ViewState.LoadFailedWithCards ->
                  fragment.activity?.getString(R.string.aac_could_not_load_message) ?: ""
                is ViewState.LoadFailed -> loadErrorMessage ?: ""
                is ViewState.NoNetworkWithCards ->
                  fragment.activity?.getString(R.string.aac_no_network) ?: ""
                is ViewState.NoNetwork -> noContentMessage
                else -> ""
              }
              // The pull-to-refresh spinner is stopped for every state that reaches here,
              // including Loading and states that return early below.
              swipeRefreshLayout?.isRefreshing = false
              val errorOverlayBinding = binding.aacNoInternetFirstLoadMessage
              when (viewState) {
                /************************************** LOADING ********************************************************/
                is ViewState.Loading -> {
                  // In single layout a Loading state leaves all views as they were.
                  if (isMultiLayout) {
                    binding.aacProgressBar.visibility = View.VISIBLE
                    errorOverlayBinding.aacClErrorOverlay.visibility = View.INVISIBLE
                    binding.aacLlEmptyResult.aacLlEmptyResult.visibility = View.INVISIBLE
                    binding.aacLlEmptyResultOnboarding.aacLlEmptyResultOnboarding.visibility = View.INVISIBLE
                    binding.aacActionCardFeedFrame.visibility = View.INVISIBLE
                  }
                }

                /************************************** ERROR STATES ********************************************************/
                is ViewState.NoNetwork,
                is ViewState.LoadFailed -> {
                  // With no cards to show, the full-screen overlay replaces the feed frame and
                  // carries the message.
                  binding.aacProgressBar.visibility = View.GONE
                  errorOverlayBinding.aacClErrorOverlay.visibility = View.VISIBLE
                  errorOverlayBinding.secondText.text = errorMessage
                  binding.aacActionCardFeedFrame.visibility = View.INVISIBLE
                }

                is ViewState.NoNetworkWithCards,
                is ViewState.LoadFailedWithCards -> {
                  binding.aacProgressBar.visibility = View.GONE
                  errorOverlayBinding.aacClErrorOverlay.visibility = View.INVISIBLE
                  val banner = binding.aacNoInternetBanner
                  banner.visibility = View.VISIBLE
                  banner.setInfoText(errorMessage)
                  // The banner is shown right away; hiding it is left to
                  // FragmentArchViewBinder.hideNoInternetBanner, launched as a coroutine on the
                  // main dispatcher so the binding is touched on the UI thread.
                  GlobalScope.launch(Dispatchers.Main) {
                    FragmentArchViewBinder.hideNoInternetBanner(binding)
                  }
                }

                /************************************** NON - ERROR STATES ********************************************************/
                is ViewState.Empty -> {
                  // The third argument tells the binder whether the feed is empty: true here,
                  // false for Populated, with the filter banner flag taken from the state.
                  FragmentArchViewBinder.updateEmptyState(
                    binding,
                    isMultiLayout,
                    true,
                    viewState.shouldShowFilterBanner
                  )
                }

                is ViewState.Populated -> {
                  // Populated updates the empty-state views before showing the content, while
                  // Ready only shows the content.
                  FragmentArchViewBinder.updateEmptyState(
                    binding,
                    isMultiLayout,
                    false,
                    viewState.shouldShowFilterBanner
                  )
                  // show the content view
                  FragmentArchViewBinder.showFeedContent(binding)
                }

                is ViewState.Ready -> {
                  // show the content view
                  FragmentArchViewBinder.showFeedContent(binding)
                }

                else -> {
                  // This returns from run() itself; since nothing follows in run(), the only
                  // effect is ending the event handling early.
                  return
                }
              }
            }
          }
          is FeedEvent.ShowError -> {
            // Each card outcome first sets the card's state on the fragment, then tells the user;
            // failures attach a retry action to the message.
            val cardEvent = event.event
            when (cardEvent) {
              is CardEvent.CardDismissedEvent -> {
                val cardContent = cardEvent.card
                fragment.notifyCardChanged(
                  cardContent,
                  CardState.Dismissed
                ) // to make sure animation stops

                val defaultDismissMessage =
                  fragment.context?.getString(R.string.aac_dismiss_successful)
                // A configured dismissMessage overrides the resource string; with neither (no
                // context) the toast receives null.
                val dismissMessage =
                  fragment.viewModel.container.configuration.dismissMessage ?: defaultDismissMessage
                fragment.showInfoToast(dismissMessage)
              }

              is CardEvent.CardFailedEvent -> {
                val cardContent = cardEvent.card
                fragment.notifyCardChanged(
                  cardContent,
                  CardState.Active
                ) // to make sure animation stops

                val failureInfoMessage =
                  fragment.context?.getString(R.string.aac_could_not_dismiss) ?: ""

                // A failed dismiss offers CardDismissRetryAction, whereas a rejected one below
                // uses the no-network text and CardDismissOfflineRetryAction.
                fragment.showErrorMessage(failureInfoMessage, CardDismissRetryAction(fragment, cardEvent))
              }

              is CardEvent.CardRejectedEvent -> {
                val cardContent = cardEvent.card
                fragment.notifyCardChanged(cardContent, CardState.Active)

                val rejectionMessage = fragment.context?.getString(R.string.aac_no_network) ?: ""

                fragment.showErrorMessage(rejectionMessage, CardDismissOfflineRetryAction(fragment, cardEvent))
              }

              else -> {
              }
            }
          }
          is FeedEvent.ShowAction -> {
            val cardEvent = event.event
            val note = cardEvent.note

            // Every ShowAction branch needs the note, so events without one are ignored entirely.
            note?.let { cardNote ->
              when (cardEvent) {
                is CardEvent.CardRejectedEvent -> {
                  val card = cardEvent.card
                  fragment.notifyCardChanged(card, CardState.Active)
                  val failureMessage =
                    fragment.context?.getString(R.string.aac_no_network) ?: ""
                  // Rejected and failed actions both revert the card to Active but differ in the
                  // message and in the retry action built from the note.
                  fragment.showErrorMessage(
                    failureMessage,
                    CardFeedActionInvoker(fragment, cardEvent, cardNote)
                  )
                }
                is CardEvent.CardFailedEvent -> {
                  val card = cardEvent.card
                  fragment.notifyCardChanged(card, CardState.Active)
                  val failureMessage =
                    fragment.context?.getString(R.string.aac_could_not_snooze) ?: ""
                  fragment.showErrorMessage(
                    failureMessage,
                    CardFeedRefreshAction(fragment, cardEvent, cardNote)
                  )
                }
                is CardEvent.CardDismissedEvent -> {
                  val card = cardEvent.card
                  // today's date in the system time zone
                  val clock = d50.a_2.a_3(d50.q_2.A())
                  val now = clock.a()
                  val offset = clock.n.w().a(now)
                  val today = d50.f.Q(com.google.gson.internal.g.f(now.n + offset.o, 86400L))
                  // When cardNote.n.K(today) is true the pattern with day, month and year is used,
                  // otherwise only the time.
                  val dateTime = if (cardNote.n.K(today)) {
                    cardNote.F(f50.b_2.b("d MMM yyyy, h:mm a"))
                  } else {
                    cardNote.F(f50.b_2.b("h:mm a"))
                  }

                  val adapter = fragment.adapter
                  // The snoozed card is removed from the adapter by instance id before its state
                  // is set to Snoozed, so it leaves the list without waiting for a feed refresh;
                  // the cast assumes every item is a Card.
                  val list = adapter.currentList.filter {
                    (it as Card).instance.id != card.instance.id
                  }
                  adapter.submitList(list)
                  fragment.notifyCardChanged(card, CardState.Snoozed)

                  // A configured snoozeMessage is shown as is; only the default resource message
                  // includes dateTime, so the formatted time is unused when a custom message
                  // exists.
                  if (fragment.viewModel.container.configuration.snoozeMessage != null) {
                    fragment.showInfoToast(fragment.viewModel.container.configuration.snoozeMessage)
                  } else {
                    // card action snooze
                    val defaultMessage =
                      fragment.context?.getString(R.string.aac_snooze_successful, dateTime)
                    fragment.showInfoToast(defaultMessage)
                  }
                }
                else -> {
                }
              }
            }
          }
          is FeedEvent.CardResponseSent -> {
            val cardEvent = event.event
            // The card comes from the event itself rather than from cardEvent.
            val card = event.card
            when (cardEvent) {
              is CardEvent.CardDismissedEvent -> { // response sent
                fragment.notifyCardChanged(card, CardState.Completed)
                val defaultSubmitMessage =
                  fragment.context?.getString(R.string.aac_submit_successful)
                val submitMessage =
                  fragment.viewModel.container.configuration.submitMessage ?: defaultSubmitMessage
                fragment.showInfoToast(submitMessage)
                val customActionType = event.customActionType
                val redirectUrl = event.redirectUrl
                // A custom action type takes priority over a redirect URL: when both are present
                // only the custom action callback and its analytics run.
                if (customActionType != null) { // if custom action than report the custom action type
                  fragment.viewModel.container.configuration.onCustomAction.invoke(
                    CustomActionData(
                      customActionType,
                      card.instance.id,
                      fragment.viewModel.container.containerId
                    )
                  )
                  fragment.analyticsViewModel.trackCustomAction(
                    card,
                    fragment.adapter.indexOfCard(card.instance.id),
                    customActionType
                  )
                } else if (redirectUrl != null && redirectUrl.isNotEmpty()) { //then it has to be a deeplink
                  // The link is tracked before the activity starts; if parsing or starting the
                  // activity throws, for example because nothing handles the URL, the exception is
                  // logged and swallowed after tracking has already run.
                  try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(redirectUrl)
                    val eventViewModel = fragment.analyticsViewModel
                    val cardFeedAdapter = fragment.adapter
                    eventViewModel.trackLinkOpened(
                      card,
                      cardFeedAdapter.indexOfCard(card.instance.id),
                      redirectUrl
                    )
                    fragment.startActivity(intent)
                  } catch (e: Exception) {
                    ErrorLogger.DefaultErrorReporter.logException(e)
                  }
                }
              }

              is CardEvent.CardFailedEvent -> {
                // Failed and rejected submissions both revert the card to Active and build their
                // retry from the whole event and the fragment.
                fragment.notifyCardChanged(card, CardState.Active)
                val failureInfoMessage =
                  fragment.context?.getString(R.string.aac_could_not_submit) ?: ""
                fragment.showErrorMessage(
                  failureInfoMessage,
                  CardFeedRefreshAltAction(event, fragment)
                )
              }

              is CardEvent.CardRejectedEvent -> {
                fragment.notifyCardChanged(card, CardState.Active)
                val rejectionMessage =
                  fragment.context?.getString(R.string.aac_no_network) ?: ""
                fragment.showErrorMessage(
                  rejectionMessage,
                  CardActionInvoker(event, fragment)
                )
              }

              else -> {
              }
            }
          }
          else -> {
          }
        }
      }
      else -> {
        // Any runnableType outside 0 to 4 lands here; the map cast is unchecked, so wrong entry
        // types only fail later when a value is read.
        @Suppress("UNCHECKED_CAST")
        val values = argument as Map<String, String>
        HelpCenterWebViewInterface.b(target as HelpCenterWebViewInterface, values)
      }
    }
  }

  /**
   * The codes are declared out of numeric order; each of 0 to 4 is matched once in run().
   */
  companion object {
    private const val FRAGMENT_MANAGER = 0
    private const val LISTENABLE_FUTURE_HOLDER = 3
    private const val RUNNABLE_GUARD = 4
    private const val PROFILE_WRITER = 1
    private const val ViewModelListener = 2
    /**
     * The true argument makes it a daemon timer, so its thread does not keep the JVM alive; it is
     * created once when the companion loads.
     */
    private val footerTimer = Timer(true)
  }
}
