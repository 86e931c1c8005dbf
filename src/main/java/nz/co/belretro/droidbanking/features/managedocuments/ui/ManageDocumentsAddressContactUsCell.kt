/*
 * A list cell view for the contact-us entry that follows the same pattern as the address confirm
 * cell. It inflates its own binding, receives a generic cell model through bindModel, narrows it
 * to the contact-us model, and applies it with executeBindings. ContactUsCellHolder pairs the cell
 * with a click listener for the list adapter.
 */
package nz.co.belretro.droidbanking.features.managedocuments.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import nz.co.belretro.droidbanking.R
import app.databinding7.ManageDocumentsAddressContactUsCellBinding
import nz.co.belretro.droidbanking.features.managedocuments.logic.ManageDocumentsAddressContactUsCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class ManageDocumentsAddressContactUsCell(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Attached to this cell immediately, so the layout is in place before any model is bound.
     */
    val binding: ManageDocumentsAddressContactUsCellBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.manage_documents_address_contact_us_cell,
            this,
            true
    )

    override fun getDividerType(): SGCellDividerType {
        // No divider is drawn under this cell, unlike the full-width divider of the confirm cell.
        return SGCellDividerType.None
    }

    private fun setModel(model: ManageDocumentsAddressContactUsCellModel) {
        binding.model = model
    }

    override fun bindModel(model: SGCellModel) {
        // Any model other than the contact-us model makes this cast throw ClassCastException.
        val contactModel = model as ManageDocumentsAddressContactUsCellModel
        setModel(contactModel)
    }

    override fun executeBindings() {
        binding.executePendingBindings()
    }

    class ContactUsCellHolder(
            cell: ManageDocumentsAddressContactUsCell,
            val cellListener: CellViewHolder.OnCellClickListener
    ) : CellViewHolder(cell, cellListener, false)

    @SuppressWarnings("unused")
    companion object {
        const val UNSET_ID = 0
    }
}
