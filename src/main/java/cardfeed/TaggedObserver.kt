/*
 * Observes LiveData for the owner picked by tag. Tag 0 hands each CardFeedUiEvent to the main
 * thread through a DispatchRunnable for CardFeedFragment. Other tags finish loading of the summary
 * adapter's penultimate row.
 */
package cardfeed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import app.dispatch.DispatchRunnable
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity

class TaggedObserver(
    val initializer: Any,
    val tag: Int
) : Observer<Any?> {
    public override fun onChanged(liveData: Any?) {
        when (tag) {
            0 -> {
                val parent = initializer as CardFeedFragment
                val event = liveData as CardFeedUiEvent
                // Posting defers handling to a later main-looper turn, even when onChanged already
                // runs on the main thread.
                Handler(Looper.getMainLooper()).post(DispatchRunnable(2, event, parent))
                return
            }
            else -> {
                val parent = initializer as PersonalAccountSummaryActivity
                val adapter = parent.summaryAdapter
                adapter.penultimateRowState.isLoading = false
                // itemCount - 2 is the penultimate position, so with 10 items it refreshes
                // position 8.
                adapter.notifyItemChanged(adapter.itemCount - 2)
                return
            }
        }
    }
}
