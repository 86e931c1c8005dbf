/*
 * Callback that replaces the view model's customer with the received CustomerDTO and then calls
 * handleIntent with null, in that order, so the call runs after the new customer is in place.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.customerdetails.ui.CustomerDetailsFragment

class CustomerDetailsUpdateAction(
        private val fragment: CustomerDetailsFragment,
) : (CustomerDTO) -> Unit {

    override fun invoke(customer: CustomerDTO) {
        fragment.viewModel
                .run {
                    this.customer = customer
                    handleIntent(null)
                }
    }
}
