/*
 * Handles swipe-to-act on SGRecyclerView cells. The SwipeStyle sets which horizontal directions
 * are allowed and the colours and icons shown behind a swiped row. While a row is dragged,
 * onChildDraw paints a coloured background across the uncovered strip and centres the matching
 * icon in it. When a swipe completes, onSwiped forwards it to the adapter's sticky-cell delegate
 * and notifies the adapter so the row is rebound. Drag-to-reorder is disabled, and swipeEnabled
 * can turn swiping off at runtime.
 */
package nz.co.belretro.droidbanking.styleguide.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import logging.Logger as AppLog
import swipe.SwipeStyle

class SwipeBackgroundCallback(
    private val context: Context,
    private val adapter: SGRecyclerView.CellAdapter,
    private val style: SwipeStyle
) :
    ItemTouchHelper.SimpleCallback(
        0,
        style.swipeDirections
    ) {

    /**
     * One shared drawable whose colour onChildDraw switches to match the swipe direction.
     */
    private val background: ColorDrawable
    private val rightIcon: Drawable?
    private val leftIcon: Drawable?
    var swipeEnabled = true

    init {
        background = ColorDrawable(context.resources.getColor(style.rightBackgroundColorRes, null)).mutate() as ColorDrawable
        // mutate keeps the tints set below from affecting other drawables loaded from the same
        // resource.
        rightIcon = ContextCompat.getDrawable(context, style.rightIconRes)?.mutate()
        leftIcon = ContextCompat.getDrawable(context, style.leftIconRes)?.mutate()
        rightIcon?.setTint(context.resources.getColor(style.rightIconTintRes, null))
        leftIcon?.setTint(context.resources.getColor(style.leftIconTintRes, null))
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // super applies the dX translation to the row, and the drawing below fills the gap this
        // leaves.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView = viewHolder.itemView
        if (dX > 0) {
            // swipe right
            if (leftIcon != null) {
                // The horizontal margin equals the vertical gap, so the icon sits as far from the
                // row edge as from the row top. For example, row height 80 and icon height 24 give
                // a margin of 28.
                val iconMargin = (itemView.height - leftIcon.intrinsicHeight) / 2
                val iconTop = itemView.top + (itemView.height - leftIcon.intrinsicHeight) / 2
                val iconBottom = iconTop + leftIcon.intrinsicHeight
                leftIcon.setBounds(
                    itemView.left + iconMargin,
                    iconTop,
                    itemView.left + iconMargin + leftIcon.intrinsicWidth, iconBottom
                )
            }
            // Hide the right icon
            rightIcon?.setBounds(0, 0, 0, 0)

            // A right swipe uncovers the strip from the row's left edge to left + dX. For example,
            // dX 120 on a row at left 0 covers 0..120.
            background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
            background.setColor(context.resources.getColor(style.leftBackgroundColorRes, null))
        } else if (dX < 0) {
            // swipe left
            if (rightIcon != null) {
                val iconMargin = (itemView.height - rightIcon.intrinsicHeight) / 2
                val iconTop = itemView.top + (itemView.height - rightIcon.intrinsicHeight) / 2
                val iconBottom = iconTop + rightIcon.intrinsicHeight
                rightIcon.setBounds(
                    itemView.right - iconMargin - rightIcon.intrinsicWidth,
                    iconTop,
                    itemView.right - iconMargin,
                    iconBottom
                )
            }
            // Hide the left icon
            leftIcon?.setBounds(0, 0, 0, 0)

            // dX is negative here, so right + dX is the left edge of the uncovered strip.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            background.setColor(context.resources.getColor(style.rightBackgroundColorRes, null))
        } else {
            // With no offset, all bounds collapse, so the draws below paint nothing.
            leftIcon?.setBounds(0, 0, 0, 0)
            rightIcon?.setBounds(0, 0, 0, 0)
            background.setBounds(0, 0, 0, 0)
        }
        // Both icons are always drawn, but the one for the other direction has zero bounds.
        background.draw(c)
        rightIcon?.draw(c)
        leftIcon?.draw(c)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition and layoutPosition differ while adapter changes are waiting for layout,
        // so a swipe is acted on only when the two agree.
        val position = viewHolder.adapterPosition
        // Ignore swipes while the adapter is still updating
        if (position == viewHolder.layoutPosition) {
            when (direction) {
                ItemTouchHelper.RIGHT -> {
                    // primary
                    adapter.stickyCellDelegate?.onPrimaryAction()
                    // Notifying rebinds the swiped row so it is redrawn in place instead of
                    // staying swiped off. Without stable ids, the whole data set is refreshed.
                    if (adapter.hasStableIds()) {
                        adapter.notifyItemChanged(position)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }
                ItemTouchHelper.LEFT -> {
                    // secondary
                    adapter.stickyCellDelegate?.onSecondaryAction(position)
                    if (adapter.hasStableIds()) {
                        adapter.notifyItemChanged(position)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }
                else -> {
                    // we do not implement ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    // nothing to do here
                }
            }
        } else {
            AppLog.instance.log("onSwiped while we are still doing an update - ignored")
            // No action ran for this swipe, so refreshing everything brings the swiped row back.
            adapter.notifyDataSetChanged()
        }
    }
}
