/*
 * Ties the card feed's RecyclerView setup to its host view's attach state. Attaching refreshes the
 * fragment's adapters, registers a new CardFeedLayoutListener and sets a DefaultItemAnimator 100
 * ms later. Detaching cancels that timer, removes the listener and clears the adapter and
 * animator.
 */
package cardfeed

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CardFeedAttachListener(val fragment: CardFeedFragment) :
    View.OnAttachStateChangeListener {

    private var timer: Timer? = null

    override fun onViewAttachedToWindow(v: View) {
        fragment.updateAdapters()
        fragment.layoutListener = CardFeedLayoutListener(fragment)
        val recyclerView: RecyclerView? = fragment.recyclerView
        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(fragment.layoutListener)
        // Cancelling the earlier timer keeps a fast detach-and-reattach from leaving an older
        // animator task pending.
        timer?.cancel()
        val t = Timer()
        timer = t
        t.schedule(object : TimerTask() {
            override fun run() {
                // The task runs only once, so cancelling its own Timer here lets that Timer's
                // thread end.
                t.cancel()
                CoroutineScope(Dispatchers.Main).launch {
                    val recyclerView: RecyclerView? = fragment.recyclerView
                    // Detach cancels the timer but not a coroutine already launched, so this check
                    // keeps a late task from touching a detached list.
                    if (recyclerView != null && v.isAttachedToWindow) {
                        recyclerView.itemAnimator = DefaultItemAnimator()
                    }
                }
            }
        }, 100L)
    }

    override fun onViewDetachedFromWindow(v: View) {
        timer?.cancel()
        timer = null
        val viewTreeObserver: ViewTreeObserver? = v.viewTreeObserver
        viewTreeObserver?.removeOnGlobalLayoutListener(fragment.layoutListener)
        val recyclerView: RecyclerView? = fragment.recyclerView
        recyclerView?.adapter = null
        val recyclerView2: RecyclerView? = fragment.recyclerView
        if (recyclerView2 != null) {
            recyclerView2.itemAnimator = null
        }
    }
}
