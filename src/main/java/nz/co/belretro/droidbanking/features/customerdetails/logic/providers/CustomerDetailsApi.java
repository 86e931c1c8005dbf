package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import l50.z_2;

import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDetailsDTO;

/**
 * Both calls fetch the same customer list. The refreshed one differs only by adding refresh=true.
 */
public interface CustomerDetailsApi {
    @p50.f("/mib/api/customers?refresh=true")
    Object fetchCustomerDetailsRefreshed(lc.d<? super z_2<CustomerDetailsDTO>> continuation) throws Exception;

    @p50.f("/mib/api/customers")
    Object fetchCustomerDetails(lc.d<? super z_2<CustomerDetailsDTO>> continuation) throws Exception;
}
