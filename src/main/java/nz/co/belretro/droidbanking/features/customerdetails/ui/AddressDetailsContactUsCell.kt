/*
 * A list cell for the address details screen that binds an AddressDetailsContactUsCellModel to its
 * inflated layout and draws no divider.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding7.AddressDetailsContactUsBinding as AddressDetailsContactUsCellBinding
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsContactUsCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType

/**
 * Contact Us cell shown on the address details screen.
 */
class AddressDetailsContactUsCell(
    context: Context,
    attributeSet: AttributeSet?,
    styleArgs: Int
) : SGCellBase<AddressDetailsContactUsCellModel>(context, attributeSet, styleArgs) {
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Inflated and attached to this cell when it is constructed, so bindModel and
     * executePendingBindings always have a binding to use.
     */
    private val binding =
        AddressDetailsContactUsCellBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setModel(model: AddressDetailsContactUsCellModel) {
        binding.setContactUsModel(model)
    }

    override fun bindModel(model: AddressDetailsContactUsCellModel) {
        setModel(model)
    }

    /**
     * Forces pending data binding updates to apply at once, so a recycled cell shows its new model
     * straight away.
     */
    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    /**
     * Wraps the cell in a CellViewHolder that passes clicks to the given listener, with false as
     * the holder's third constructor argument.
     */
    class ContactUsCellItem(
        cell: AddressDetailsContactUsCell,
        val listener: CellViewHolder.OnCellClickListener
    ) : CellViewHolder(cell, listener, false)
}
