package nz.co.belretro.droidbanking.accounts.home.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import accounts.home.listeners.AutoScrollLoop

/**
 * Scrolls a list on its own while a dragged account is held over one of the host's hot zones:
 * AutoScrollLoop, on a thread of its own, posts an AutoScrollStep to the list every 16 ms (200 ms
 * before the first step when asked) until ResetScrollersFunction stops it. Over-scroll effects are
 * off while it scrolls.
 */
class AutoScroller(val recyclerView: RecyclerView, velocityPerSecond: Int) {

    enum class AutoScrollDirection { Up, Down, Left, Right, None }

    /** Pixels a step moves: the velocity's share of one 16 ms frame, at least 1. */
    val scrollStep: Int = maxOf(1, velocityPerSecond * 16 / 1000)

    @Volatile var isScrolling: Boolean = false
    @Volatile var direction: AutoScrollDirection? = AutoScrollDirection.None
    @Volatile var delayFirstStep: Boolean = false

    /** Starts scrolling that way; a scroller that already runs only takes the new direction. */
    @Synchronized
    fun run(direction: AutoScrollDirection, delayFirstStep: Boolean) {
        this.direction = direction
        if (isScrolling) {
            return
        }
        this.delayFirstStep = delayFirstStep
        isScrolling = true
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        Thread(AutoScrollLoop(this)).start()
    }
}
