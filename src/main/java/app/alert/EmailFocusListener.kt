/*
 * Shows the e-mail error text on the presenter's form cell when a field loses focus and the
 * entered value fails the presenter's check. Gaining focus does nothing, and this listener never
 * clears the error.
 */
package app.alert

import android.view.View
import nz.co.belretro.droidbanking.R

class EmailFocusListener(private val presenter: EmailFormPresenter)
    : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus && !presenter.isEmailValid()) {
            presenter.form.formModel.setErrorText(presenter.context.getString(R.string.ManageDocumentsConfirmationFragment_EmailError))
        }
    }
}
