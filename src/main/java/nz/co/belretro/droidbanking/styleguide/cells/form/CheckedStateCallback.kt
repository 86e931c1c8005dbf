package nz.co.belretro.droidbanking.styleguide.cells.form

import androidx.databinding.Observable

internal class CheckedStateCallback(
    private val cellForm: SGCellForm, private val model: SGCellFormModel
) : Observable.OnPropertyChangedCallback() {
  /**
   * While passwordToggleEnabled is true, it keeps the toggle's checked state equal to required.
   */
  override fun onPropertyChanged(sender: Observable, i: Int) {
    if (model.passwordToggleEnabled.get()) {
      SGCellForm.viewBindingOf(cellForm).checkbox.isChecked = model.required.get()
    }
  }
}
