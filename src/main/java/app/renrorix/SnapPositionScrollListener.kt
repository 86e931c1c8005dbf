/*
 * Tracks which RecyclerView item the PagerSnapHelper has snapped to during scrolling, and tells an
 * optional listener only when that position changes.
 */
package app.renrorix

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SnapPositionScrollListener(private val snapHelper: PagerSnapHelper) :
    RecyclerView.OnScrollListener() {

    /**
     * Starts at NO_POSITION, so the first scroll that snaps to a real item, say position 2,
     * triggers a notification.
     */
    private var snappedPosition: Int = RecyclerView.NO_POSITION
    var snapListener: OnSnapPositionListener? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        // Falls back to NO_POSITION when there is no layout manager or no snapped view, and that
        // also counts as a change.
        val currentPosition =
            recyclerView.layoutManager?.let { layoutManager ->
                snapHelper.findSnapView(layoutManager)?.let {
                    layoutManager.getPosition(it)
                }
            } ?: RecyclerView.NO_POSITION

        if (snappedPosition != currentPosition) {
            snapListener?.onSnapPositionChanged(currentPosition)
            snappedPosition = currentPosition
        }
    }

    // Its JVM name differs from the property's setter, which has the same signature.
    @JvmName("attachSnapListener")
    fun setSnapListener(snapListener: OnSnapPositionListener) {
        this.snapListener = snapListener
    }

    interface OnSnapPositionListener {
        fun onSnapPositionChanged(position: Int)
    }
}
