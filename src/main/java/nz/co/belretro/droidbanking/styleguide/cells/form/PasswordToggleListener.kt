/*
 * Handles the password toggle image being checked or unchecked, but only while
 * model.passwordToggleEnabled is true. It updates the toggle's accessibility description, copies
 * the checked state into model.required, then calls cellForm.togglePasswordVisibility.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView

internal class PasswordToggleListener(
    private val cellForm: SGCellForm,
    private val model: SGCellFormModel
) : SGCheckableImageView.OnCheckedChangeListener {
  override fun onCheckedChanged(checkableImageView: SGCheckableImageView, isChecked: Boolean) {
    // The toggle acts only while model.passwordToggleEnabled is true.
    if (!model.passwordToggleEnabled.get()) {
      return
    }

    // Checked picks the off description, unchecked the on one.
    SGCellForm.viewBindingOf(cellForm).checkbox.contentDescription =
        cellForm.context.getString(
            if (isChecked) R.string.password_toggle_off_description else
              R.string.password_toggle_on_description)

    if (isChecked != model.required.get()) {
      model.required.set(isChecked)
    }

    cellForm.togglePasswordVisibility(model)
  }
}
