/*
 * Bridges customer details to ManageDocumentsLendingProvider. On load it gathers the account ids
 * owned by joint customers, treating a null list as empty, and passes them to
 * determineLendingTypes, or reports success with no types when there are none. A failed load
 * reports failure without the error text.
 */
package nz.co.belretro.droidbanking.features.managedocuments.logic.providers

import customerdetails.CustomerDetailsCallback
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO

internal class CustomerLoadListener(private val provider: ManageDocumentsLendingProvider) : CustomerDetailsCallback {

    override fun onDetailsLoaded(
        individual: CustomerDTO,
        jointCustomers: List<CustomerDTO>,
        nonPersonalCustomers: List<CustomerDTO>
    ) {
        // Collect the account ids owned by the joint customers.
        val jointAccountIds = jointCustomers.flatMap { it.ownedAccountIds.orEmpty() }
        if(jointAccountIds.isNotEmpty()) {
            // An existing ArrayList is passed as is; any other list is copied into one.
            provider.determineLendingTypes(jointAccountIds as? ArrayList<String> ?: ArrayList(jointAccountIds))
        } else {
            provider.callback?.onSuccess(emptyList())
        }
    }

    override fun onFailure(error: String?) {
        provider.callback?.onFailure()
    }
}
