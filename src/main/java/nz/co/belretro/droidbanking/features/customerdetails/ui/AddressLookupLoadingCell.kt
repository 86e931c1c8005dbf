/*
 * Shows a loading row for the address lookup list with no divider. The cell base passes it a
 * general cell model through bindModel. That model is cast to the loading cell model and stored on
 * the data binding. executePendingBindings then pushes the stored model into the views straight
 * away, without waiting for the next frame.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding7.AddressLookupLoadingCellBinding
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressLookupLoadingCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class AddressLookupLoadingCell(context: Context, attrs: AttributeSet?, defStyle: Int) :
    SGCellBase<SGCellModel>(context, attrs, defStyle) {
    /**
     * attachToRoot is true, so the inflated layout becomes a child of this cell as soon as the
     * cell is constructed.
     */
    private val binding = AddressLookupLoadingCellBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun getDividerType() = SGCellDividerType.None

    override fun bindModel(model: SGCellModel) {
        // The cast throws ClassCastException if any other model type is bound, so this cell must
        // only be bound to its own model.
        @Suppress("UNCHECKED_CAST")
        val typedModel = model as AddressLookupLoadingCellModel
        setModel(typedModel)
    }

    private fun setModel(model: AddressLookupLoadingCellModel) {
        binding.model = model
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    /**
     * Only forwards its arguments to the CellViewHolder constructor and adds no behaviour of its
     * own.
     */
    class LoadingCellWrapper(base: SGCellBase<*>, listener: CellViewHolder.OnCellClickListener?, flag: Boolean) :
        CellViewHolder(base, listener, flag)
}
