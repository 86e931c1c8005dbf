/*
 * Displays one subscription row by inflating its data-binding layout into itself. bindModel casts
 * the incoming generic model to DigitalMessageSubscriptionItemModel and passes it to the binding.
 * Because the cast targets the base subscription model, rows built from
 * DigitalMessageMandatorySubscriptionItemModel bind here too. executePendingBindings pushes the
 * values to the views immediately.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.SubscriptionItemBinding
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageSubscriptionItemModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class DigitalMessageSubscriptionItem constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyle: Int = 0) : SGCellBase<SGCellModel>(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent set to true, so the row layout is added to this cell during
     * construction.
     */
    private val binding = SubscriptionItemBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private fun setModel(model: DigitalMessageSubscriptionItemModel) {
        binding.setModel(model)
    }

    override fun bindModel(model: SGCellModel) {
        // Throws ClassCastException for any model that is not a subscription item model or one of
        // its subclasses.
        setModel(model as DigitalMessageSubscriptionItemModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        // Rows draw no divider of their own.
        return SGCellDividerType.None
    }

    /**
     * The adapter gives this holder its click listener, unlike the other cell holders.
     */
    class SubscriptionItemHolder(itemView: SGCellBase<*>, clickListener: OnCellClickListener?, darkMode: Boolean) : CellViewHolder(itemView, clickListener, darkMode)
}
