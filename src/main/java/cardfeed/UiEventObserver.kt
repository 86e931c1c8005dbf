/*
 * Observes LiveData for the owner picked by tag. For CardFeedFragment, UpdateRequested asks the
 * view model to update and passes whether the fragment is resumed. Error clears the card filter,
 * and other states do nothing. For PersonalAccountSummaryActivity, any value clears isNoImageUser
 * and rebuilds the options menu.
 */
package cardfeed

import androidx.lifecycle.Observer
import meltevex.FeedState
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity

class UiEventObserver(
    val initializer: Any,
    val tag: Int
) : Observer<Any?> {
    public override fun onChanged(value: Any?) {
        when (tag) {
            0 -> {
                val parent = initializer as CardFeedFragment
                val e = value as FeedState?
                if (e is FeedState.UpdateRequested) {
                    parent.viewModel
                        .onFeedUpdateRequested(parent.isResumed)
                    return
                } else if (e is FeedState.Error) {
                    val feedViewModel = parent.viewModel
                    // Clears the filter, with 0 and an empty id, on a feed error.
                    feedViewModel.filterCardsById(0, "")
                }
                return
            }
            else -> {
                val parent = initializer as PersonalAccountSummaryActivity
                parent.isNoImageUser = false
                // Invalidating makes the menu be recreated so it reflects the changed flag.
                parent.supportInvalidateOptionsMenu()
                return
            }
        }
    }
}
