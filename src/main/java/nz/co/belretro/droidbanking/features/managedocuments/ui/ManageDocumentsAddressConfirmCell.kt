/*
 * A list cell view that inflates its own data-binding layout and shows an address confirmation
 * model. The list adapter calls bindModel with a generic cell model, which is cast to the confirm
 * model and set on the binding, and then calls executeBindings to apply it at once.
 * ConfirmCellHolder wraps the cell for that adapter together with a click listener.
 */
package nz.co.belretro.droidbanking.features.managedocuments.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import nz.co.belretro.droidbanking.R
import app.databinding7.ManageDocumentsAddressConfirmCellBinding
import nz.co.belretro.droidbanking.features.managedocuments.logic.ManageDocumentsAddressConfirmCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class ManageDocumentsAddressConfirmCell(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this cell as soon as the
     * cell is constructed.
     */
    val binding: ManageDocumentsAddressConfirmCellBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.manage_documents_address_confirm_cell,
            this,
            true
    )

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.FullWidth
    }

    private fun setModel(model: ManageDocumentsAddressConfirmCellModel) {
        binding.addressConfirmModel = model
    }

    override fun bindModel(model: SGCellModel) {
        // The cast throws ClassCastException if the adapter passes any other model type to this
        // cell.
        val confirmModel = model as ManageDocumentsAddressConfirmCellModel
        setModel(confirmModel)
    }

    override fun executeBindings() {
        binding.executePendingBindings()
    }

    class ConfirmCellHolder(
            cell: ManageDocumentsAddressConfirmCell,
            val cellListener: CellViewHolder.OnCellClickListener
    ) : CellViewHolder(cell, cellListener, false)

    @SuppressWarnings("unused")
    companion object {
        const val UNSET_ID = 0
    }
}
