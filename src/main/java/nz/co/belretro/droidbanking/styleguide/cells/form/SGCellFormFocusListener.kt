/*
 * On every focus change, validates the cell against the model again, then forwards the event to
 * the model's optional listener.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form

import android.view.View

class SGCellFormFocusListener(
    val cell: SGCellFormDn,
    val formModel: SGCellFormModel
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        cell.updateValidation(formModel)
        formModel.focusChangeListener?.onFocusChange(v, hasFocus)
    }
}
