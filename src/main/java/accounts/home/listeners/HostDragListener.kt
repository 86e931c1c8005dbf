/*
 * Turns drag events on the four hot-zone views into auto-scroll requests on the view model.
 * Entering the top or bottom zone sets verticalAutoScroll, and entering left or right sets
 * horizontalAutoScroll, each with a direction and a flag that is true only for the bottom zone.
 * Leaving any hot zone, or the drag ending, sets stopAutoScroll.
 */
package accounts.home.listeners

import android.view.DragEvent
import android.view.View
import nz.co.belretro.droidbanking.accounts.R
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment
import nz.co.belretro.droidbanking.accounts.home.ui.AutoScroller

class HostDragListener(private val fragment: AccountsHostFragment) : View.OnDragListener {

    override fun onDrag(v: View, event: DragEvent): Boolean {

        when (event.action) {

            // Nothing is done on start, but the true returned below makes this view receive the
            // rest of the drag's events.
            DragEvent.ACTION_DRAG_STARTED -> Unit
            DragEvent.ACTION_DRAG_ENTERED -> {
                val viewModel = fragment.viewModel
                val targetId = v.id
                when (targetId) {
                    R.id.hotZoneTop -> viewModel.verticalAutoScroll.setValue(Pair(AutoScroller.AutoScrollDirection.Up, false))
                    R.id.hotZoneBottom -> viewModel.verticalAutoScroll.setValue(Pair(AutoScroller.AutoScrollDirection.Down, true))
                    R.id.hotZoneLeft -> viewModel.horizontalAutoScroll.setValue(Pair(AutoScroller.AutoScrollDirection.Left, false))
                    R.id.hotZoneRight -> viewModel.horizontalAutoScroll.setValue(Pair(AutoScroller.AutoScrollDirection.Right, false))
                }
            }

            DragEvent.ACTION_DRAG_LOCATION ->Unit

            DragEvent.ACTION_DRAG_EXITED ->  {
                val viewModel = fragment.viewModel
                val targetId = v.id
                when (targetId) {
                    R.id.hotZoneTop ->  viewModel.stopAutoScroll.setValue(null)
                    R.id.hotZoneBottom ->  viewModel.stopAutoScroll.setValue(null)
                    R.id.hotZoneLeft ->  viewModel.stopAutoScroll.setValue(null)
                    R.id.hotZoneRight ->  viewModel.stopAutoScroll.setValue(null)
                }
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                // Scrolling is stopped here whatever the view id, because a drop inside a hot zone
                // ends the drag without an exited event.
                fragment.viewModel.stopAutoScroll.setValue(null)
            }

            DragEvent.ACTION_DROP -> Unit
        }

        return true
    }
}
