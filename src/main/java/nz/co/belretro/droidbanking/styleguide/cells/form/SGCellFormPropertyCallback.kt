package nz.co.belretro.droidbanking.styleguide.cells.form

import androidx.databinding.Observable

class SGCellFormPropertyCallback(
    private val cell: SGCellFormDn,
    private val formModel: SGCellFormModel
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        if (formModel.passwordToggleEnabled.get()) {
            // Keeps the check icon in step with required, but only while passwordToggleEnabled is set.
            cell.viewBindingOf().checkIcon.setChecked(formModel.required.get())
        }
    }
}
