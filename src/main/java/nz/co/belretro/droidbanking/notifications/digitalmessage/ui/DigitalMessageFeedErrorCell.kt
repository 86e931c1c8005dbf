/*
 * A styleguide cell view that inflates a data-bound error layout into itself, receives its model
 * through bindModel and pushes it into the binding. executePendingBindings flushes that binding so
 * the view reflects the model at once.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.binding.ErrorCellBinding
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageFeedErrorCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class DigitalMessageFeedErrorCell(
    context: Context,
    attributes: AttributeSet?,
    defStyleAttr: Int
) : SGCellBase<SGCellModel>(context, attributes, defStyleAttr) {

    // 0 for default style.
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Inflated with attachToRoot true, so the layout becomes this cell's child during
     * construction.
     */
    private val binding =
        DataBindingUtil.inflate<ErrorCellBinding>(
            LayoutInflater.from(context),
            R.layout.digital_message_feed_error_cell, this, true
        )

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    /**
     * The unchecked cast throws ClassCastException if any other SGCellModel is bound to this cell.
     */
    override fun bindModel(model: SGCellModel) {
        setModel(model as DigitalMessageFeedErrorCellModel)
    }

    private fun setModel(model: DigitalMessageFeedErrorCellModel) {
        binding.setModel(model)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    /**
     * View holder that passes the cell, click listener and focus flag straight to CellViewHolder.
     */
    class ErrorCellAdapter(
        base: SGCellBase<*>,
        listener: CellViewHolder.OnCellClickListener?,
        needsFocus: Boolean
    ) : CellViewHolder(base, listener, needsFocus)
}
