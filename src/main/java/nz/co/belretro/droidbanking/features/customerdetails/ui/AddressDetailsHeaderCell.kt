/*
 * A list cell that inflates the address details header layout into itself through data binding and
 * plugs into the style-guide cell framework. The base class hands it a generic cell model through
 * bindModel, and executePendingBindings flushes the binding straight away. The cell draws no
 * divider. The nested delegate is a view holder that wraps the cell with an optional click
 * listener and a selectable flag.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding7.AddressDetailsHeaderCellBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsHeaderCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class AddressDetailsHeaderCell constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) :
    SGCellBase<SGCellModel>(context, attrs, defStyle) {

    /**
     * Inflated while the view is constructed and attached to it (attachToRoot is true), so the
     * binding exists before any bindModel call reaches it.
     */
    private val binding: AddressDetailsHeaderCellBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.address_details_header_cell,
        this,
        true
    )

    private fun setModel(model: AddressDetailsHeaderCellModel) {
        binding.setModel()
    }

    /**
     * The cast is unchecked: any model other than an AddressDetailsHeaderCellModel throws
     * ClassCastException here.
     */
    override fun bindModel(model: SGCellModel) {
        setModel(model as AddressDetailsHeaderCellModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    /**
     * Constructor used when the cell is inflated from XML; it passes a default style of 0 to the
     * main constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    class HeaderCellDelegate : CellViewHolder {
        /**
         * @param view     The [SGCellBase] to use as the view.
         * @param listener The optional click listener to notify.
         * @param selectable Whether the cell is selectable.
         */
        constructor(view: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, selectable: Boolean) : super(
            view,
            listener,
            selectable
        )
    }
}
