/*
 * Clears the form cell's error text whenever the observed property changes and the presenter now
 * reports a valid e-mail. An invalid value leaves any existing error in place.
 */
package app.alert

import androidx.databinding.Observable

class EmailPropertyChangedCallback(private val presenter: EmailFormPresenter) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable, fieldId: Int) {
        if (presenter.isEmailValid()) {
            presenter.form.formModel.clearErrorText()
        }
    }
}
