/*
 * Renders the settings header cell by inflating a data-binding header layout into itself.
 * bindModel receives a generic cell model from the list, casts it to
 * DigitalMessageFeedSettingsHeaderCellModel and hands it to the binding. executePendingBindings
 * applies the change at once.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.HeaderBinding
import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageFeedSettingsHeaderCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class DigitalMessageFeedSettingsHeaderCell constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyle: Int = 0) : SGCellBase<SGCellModel>(context, attrs, defStyle) {

    /**
     * Attached to this cell during inflation, so the header views exist once the constructor
     * finishes.
     */
    private val binding = HeaderBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private fun setModel(model: DigitalMessageFeedSettingsHeaderCellModel) {
        binding.setModel(model)
    }

    override fun bindModel(model: SGCellModel) {
        // Any model other than a settings header model causes a ClassCastException here.
        setModel(model as DigitalMessageFeedSettingsHeaderCellModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        // Headers draw no divider beneath them.
        return SGCellDividerType.None
    }

    /**
     * A plain CellViewHolder subclass that gives the adapter a distinct holder for this cell.
     */
    class SettingsHeaderCellHolder(itemView: SGCellBase<*>, clickListener: OnCellClickListener?, darkMode: Boolean) : CellViewHolder(itemView, clickListener, darkMode)
}
