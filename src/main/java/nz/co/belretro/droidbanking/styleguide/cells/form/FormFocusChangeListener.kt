/*
 * On every focus change, recomputes the cell's error state from the model first, then forwards the
 * event to the model's focusChangeListener, if set.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form

import android.view.View

class FormFocusChangeListener(private val cellForm: SGCellForm, private val formModel: SGCellFormModel): View.OnFocusChangeListener {
  override fun onFocusChange(v: View, hasFocus: Boolean) {
    cellForm.updateErrorState(formModel)

    formModel.focusChangeListener?.apply {
      onFocusChange(v, hasFocus)
    }
  }
}
