package app.addresslookup

import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO

/**
 * Returns true only when type is exactly "INDIVIDUAL", with case-sensitive matching.
 */
public class IsIndividualPredicate(val customer: CustomerDTO) : (CustomerDTO) -> Boolean {
    // Checks the captured customer's type; the argument itself is not inspected.
    override fun invoke(individual: CustomerDTO) : Boolean {
        return customer.type == "INDIVIDUAL"
    }
}
