/*
 * Runs one scroll step that AutoScrollLoop posts to the list, moving the RecyclerView by
 * scrollStep pixels in the scroller's direction.
 */
package accounts.home.listeners

import nz.co.belretro.droidbanking.accounts.home.ui.AutoScroller

class AutoScrollStep(private val scroller: AutoScroller) : Runnable {

    override fun run() {
        // This is checked again because the step runs some time after it was posted, and scrolling
        // may have stopped in between.
        if (scroller.isScrolling) {
            val bObj = scroller.direction!!
            val step  = scroller.scrollStep
            val recycler = scroller.recyclerView
            when (bObj) {
                AutoScroller.AutoScrollDirection.Up -> recycler.scrollBy(0, -step)
                AutoScroller.AutoScrollDirection.Down -> recycler.scrollBy(0, step)
                AutoScroller.AutoScrollDirection.Left -> recycler.scrollBy(-step, 0)
                AutoScroller.AutoScrollDirection.Right -> recycler.scrollBy(step, 0)
                else -> Unit
            }
        }
    }
}
