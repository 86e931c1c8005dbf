/*
 * Inflates one of two cell layouts through data binding, choosing by an integer type, and attaches
 * it to the given cell. The result is returned as a plain ViewDataBinding, so callers must cast it
 * to the binding that matches the type.
 */
package app.stepper.inflate

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding5.SgAmountStepperDnBinding
import app.databinding5.FormCellBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.ui.SGAmountStepperDN
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm

class CellBindingInflater(val cell: SGCellBase<*>, val cellType: Int) : () -> ViewDataBinding {
    // Type 0 is the amount stepper cell, any other type the form cell
    override fun invoke(): ViewDataBinding = when (cellType) {
        // This branch needs the cell to be an SGAmountStepperDN and the other branch needs an
        // SGCellForm, otherwise the cast throws.
        0 -> DataBindingUtil.inflate<SgAmountStepperDnBinding>(
                LayoutInflater.from(cell.context), R.layout.sg_amount_stepper_dn, cell as SGAmountStepperDN, true,
                DataBindingUtil.getDefaultComponent())
        else -> DataBindingUtil.inflate<FormCellBinding>(
                LayoutInflater.from(cell.context), R.layout.sg_cell_form, cell as SGCellForm, true,
                DataBindingUtil.getDefaultComponent())
    }
}
