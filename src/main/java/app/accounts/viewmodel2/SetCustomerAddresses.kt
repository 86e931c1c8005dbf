package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddressesDTO

/**
 * Stores the customer addresses.
 *
 * @param addresses The addresses DTO
 */
class SetCustomerAddresses(private val addresses: CustomerAddressesDTO?)
  : (SessionState) -> Unit
{

  // A null argument is stored as given, clearing any earlier addresses.
  override operator fun invoke(p1: SessionState) {
    p1.customerAddresses = addresses
  }
}
