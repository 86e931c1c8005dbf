/*
 * Builds the form cell's data binding on each call by inflating sg_cell_form_dn straight into the
 * cell.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding5.SgCellFormDnBinding
import nz.co.belretro.droidbanking.R

class SGCellFormBindingInflater(
    private val cell: SGCellFormDn
) : () -> SgCellFormDnBinding {
    override fun invoke(): SgCellFormDnBinding {
        // Because attachToParent is true, every call adds another copy of the layout to the cell.
        return DataBindingUtil.inflate(LayoutInflater.from(cell.context), R.layout.sg_cell_form_dn, cell, true)
    }
}
