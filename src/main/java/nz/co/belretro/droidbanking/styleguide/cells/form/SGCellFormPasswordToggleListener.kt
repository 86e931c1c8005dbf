/*
 * Handles the password toggle icon: when the model allows toggling, it sets the icon's
 * accessibility description, copies the checked state into the model's required flag, then has the
 * cell switch visibility.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView

class SGCellFormPasswordToggleListener(
    private val cell: SGCellFormDn,
    private val formModel: SGCellFormModel
) : SGCheckableImageView.OnCheckedChangeListener {
    override fun onCheckedChanged(checkableImageView: SGCheckableImageView, isChecked: Boolean) {
        // With toggling disabled, a check change has no effect here.
        if (!formModel.passwordToggleEnabled.get()) {
            return
        }
        cell.viewBindingOf().checkIcon.contentDescription = if (isChecked) {
            cell.context.getString(R.string.password_toggle_off_description)
        } else {
            cell.context.getString(R.string.password_toggle_on_description)
        }
        if (isChecked != formModel.required.get()) {
            formModel.required.set(isChecked)
        }
        cell.togglePasswordVisibility(formModel)
    }
}
