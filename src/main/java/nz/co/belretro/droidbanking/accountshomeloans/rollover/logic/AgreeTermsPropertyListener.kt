/*
 * On any observed property change, copies the cell form value into state.enteredEmail, then sets
 * emailValid from the model's check and clears the error text only when valid.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.logic

import androidx.databinding.Observable

class AgreeTermsPropertyListener(val model: RolloverAgreeTermsViewModel) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        model.state.enteredEmail = model.formFields.cellFormModel.value.get()
        if (model.isEmailValid()) {
            model.emailValid = true
            model.formFields.cellFormModel.clearErrorText()
        } else {
            model.emailValid = false
        }
    }
}
