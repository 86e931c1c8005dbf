/*
 * On a finger-down touch, hands the touched cell's drag view holder to the reorder listener. No
 * other touch action does anything here.
 */
package privovo

import android.view.MotionEvent
import android.view.View
import nz.co.belretro.droidbanking.features.obsanix.ui.ObsaNixCell
import obsanix.ui.touch.ReorderCellListener

internal class DragTouchListener(
    private val dragListener: ReorderCellListener,
    private val viewHolder: ObsaNixCell.DragViewHolder
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_DOWN == event.actionMasked) {
            dragListener.setCellListener(viewHolder)
        }
        // Returning false leaves the event unconsumed, so the view's other touch handling still
        // receives it.
        return false
    }
}
