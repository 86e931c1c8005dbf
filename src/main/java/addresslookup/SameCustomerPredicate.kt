package addresslookup

import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO

/**
 * Matches the list entries that stand for the same customer (same customer number) as the given
 * one, so an updated copy can replace them.
 */
class SameCustomerPredicate(private val customer: CustomerDTO) : (CustomerDTO) -> Boolean {
    override fun invoke(other: CustomerDTO): Boolean = other.customerNumber == customer.customerNumber
}
