/*
 * Receives the result of loading customer details: one customer and two customer lists on success,
 * or an error string on failure.
 */
package customerdetails;

import java.util.List;

import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO;

public interface CustomerDetailsCallback {

    void onDetailsLoaded(CustomerDTO customerDetails, List<CustomerDTO> customers, List<CustomerDTO> outgoingCustomers);

    void onFailure(String error);
}
