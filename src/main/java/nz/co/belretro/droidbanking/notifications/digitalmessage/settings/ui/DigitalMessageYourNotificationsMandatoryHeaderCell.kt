/*
 * Renders the mandatory header cell in the notifications list by inflating its data-binding layout
 * into itself. bindModel casts the generic cell model to
 * DigitalMessageYourNotificationsMandatoryHeaderCellModel and stores it on the binding through its
 * model property. executePendingBindings then applies the update right away.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.MandatoryHeaderCellBinding
import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageYourNotificationsMandatoryHeaderCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class DigitalMessageYourNotificationsMandatoryHeaderCell constructor(context: Context,
                                                                     attrs: AttributeSet? = null,
                                                                     defStyle: Int = 0) : SGCellBase<SGCellModel>(context, attrs, defStyle) {

    /**
     * Attached to this cell while it is being constructed, so the binding's views exist before any
     * model is bound.
     */
    private val binding = MandatoryHeaderCellBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private fun setModel(model: DigitalMessageYourNotificationsMandatoryHeaderCellModel) {
        binding.model = model
    }

    override fun bindModel(model: SGCellModel) {
        // A model of any other type fails here with ClassCastException.
        setModel(model as DigitalMessageYourNotificationsMandatoryHeaderCellModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        // This header draws no divider beneath it.
        return SGCellDividerType.None
    }

    /**
     * Adds nothing to CellViewHolder; the adapter creates it with a null click listener.
     */
    class MandatoryHeaderCellHolder(itemView: SGCellBase<*>, clickListener: OnCellClickListener?, darkMode: Boolean) : CellViewHolder(itemView, clickListener, darkMode)
}
