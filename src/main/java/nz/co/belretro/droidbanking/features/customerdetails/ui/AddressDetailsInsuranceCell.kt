/*
 * A list cell for the insurance row of the address details screen, built like the header cell. The
 * layout is inflated into the view through data binding at construction, bindModel narrows the
 * generic model, and no divider is drawn. The delegate wraps the cell in a CellViewHolder that is
 * never selectable.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding7.InsuranceCellBinding as AddressDetailsInsuranceCellBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsInsuranceCellModel
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class AddressDetailsInsuranceCell constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
    SGCellBase<SGCellModel>(context, attrs, defStyle) {
    /**
     * The binding type is an import alias for InsuranceCellBinding, inflated from
     * address_details_insurance_cell and attached to this view.
     */
    private val binding: AddressDetailsInsuranceCellBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.address_details_insurance_cell, this, true)

    private fun setModel(model: AddressDetailsInsuranceCellModel) {
        binding.reset()
    }

    /**
     * The cast is unchecked: a model of any other type throws ClassCastException.
     */
    override fun bindModel(model: SGCellModel) {
        setModel(model as AddressDetailsInsuranceCellModel)
    }

    override fun executePendingBindings() {
        binding.executePendingBindings()
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    /**
     * Passes false for selectable instead of taking it as a parameter, and also keeps the listener
     * as a public property.
     */
    class InsuranceCellDelegate(cell: AddressDetailsInsuranceCell,
                                val listener: CellViewHolder.OnCellClickListener?) : CellViewHolder(cell, listener, false) {
    }
}
