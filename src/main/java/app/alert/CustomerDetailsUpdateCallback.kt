/*
 * Writes the given e-mail into the loaded individual customer and hands that customer to the
 * update provider; a failure shows the generic error.
 */
package app.alert

import customerdetails.CustomerDetailsCallback
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO

class CustomerDetailsUpdateCallback(
    private val email: String,
    private val viewLogic: DocumentsLoadingViewLogic
) : CustomerDetailsCallback {

    override fun onDetailsLoaded(
        individual: CustomerDTO,
        jointCustomers: MutableList<CustomerDTO>,
        nonPersonalCustomers: MutableList<CustomerDTO>
    ) {
        // With null contactDetails the e-mail is not set, but the customer is still handed on.
        individual.contactDetails?.email = email

        viewLogic.customerDetailsUpdateProvider.onCustomerSelected(individual)
    }

    override fun onFailure(message: String) {
        viewLogic.view.showGenericError()
    }
}
