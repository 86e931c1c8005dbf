/*
 * Displays the allow-notifications cell by inflating its data-binding layout into itself and
 * binding a DigitalMessageFeedAllowNotificationsCellModel. The list framework calls bindModel with
 * a generic cell model, which is cast and stored as the binding's view model.
 * executePendingBindings then flushes the binding so the views reflect that model straight away
 * rather than on the next frame.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.AllowNotificationsButtonBinding
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageFeedAllowNotificationsCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class DigitalMessageFeedAllowNotificationsCell constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyle: Int = 0) : SGCellBase<SGCellModel>(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this cell while
     * the cell is being constructed.
     */
    private val binding = AllowNotificationsButtonBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private fun setModel(model: DigitalMessageFeedAllowNotificationsCellModel) {
        binding.setViewModel(model)
    }

    override fun bindModel(model: SGCellModel) {
        // Throws ClassCastException if the adapter binds this cell to any other model type.
        setModel(model as DigitalMessageFeedAllowNotificationsCellModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    /**
     * This cell draws no divider beneath it.
     */
    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    /**
     * Adds nothing to CellViewHolder; it gives this cell its own holder type for the adapter.
     */
    class AllowNotificationsCellHolder(itemView: SGCellBase<*>, clickListener: OnCellClickListener?, darkMode: Boolean) : CellViewHolder(itemView, clickListener, darkMode)
}
