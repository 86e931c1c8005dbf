/*
 * Fills the presenter's e-mail form from loaded customer details and clears its loading flag
 * whether loading succeeds or fails. On success it stores the primary customer and copies that
 * customer's e-mail into the form. On failure the presenter's view shows a generic error only if
 * the callback was built with showError set.
 */
package app.alert

import customerdetails.CustomerDetailsCallback
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO

class EmailCustomerDetailsCallback(
        private val presenter: EmailFormPresenter,
        private val showError: Boolean)
    : CustomerDetailsCallback {

    override fun onDetailsLoaded(primary: CustomerDTO, joint: List<CustomerDTO>, nonPersonalCustomers: List<CustomerDTO>) {
        presenter.customer = primary
        with(presenter.form) {
            // A missing contact block or e-mail becomes an empty string, so both flags below are
            // always set and always opposite.
            val email = primary.contactDetails?.email.orEmpty()
            this.email.set(email)
            hasEmail.set(email.isNotEmpty())
            emailEmpty.set(email.isEmpty())
        }
        presenter.form.loading.set(false)
    }

    override fun onFailure(errorMessage: String?) {
        presenter.form.loading.set(false)
        if (showError) presenter.view.showGenericError()
    }
}
