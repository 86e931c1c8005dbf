/*
 * Loads customer details from one endpoint, either with refresh=true fixed in the query string or
 * without it. Both calls suspend and return a Retrofit Response.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import retrofit2.Response;

import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDetailsDTO;

public interface CustomerDetailsApi {
    @retrofit2.http.GET("/mib/api/customers?refresh=true")
    Object fetchCustomerDetailsRefreshed(kotlin.coroutines.Continuation<? super Response<CustomerDetailsDTO>> continuation) throws Exception;

    @retrofit2.http.GET("/mib/api/customers")
    Object fetchCustomerDetails(kotlin.coroutines.Continuation<? super Response<CustomerDetailsDTO>> continuation) throws Exception;
}
