/*
 * Reads and replaces one personal customer's contact addresses over Retrofit. Each method takes a
 * coroutine continuation and returns Object, which is how a Kotlin suspend function appears from
 * Java. The customer number is filled into the path.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import java.io.IOException;

import retrofit2.Response;

import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddressesDTO;

import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CustomerAddressesApi {
    @retrofit2.http.GET("v2/personalcustomers/{customerNumber}/contacts/addresses")
    Object getCustomerAddresses(@Path("customerNumber") String customerNumber, kotlin.coroutines.Continuation<? super Response<CustomerAddressesDTO>> continuation);

    /**
     * Response<Void> means the body of a successful update is not decoded.
     */
    @PUT("v2/personalcustomers/{customerNumber}/contacts/addresses")
    Object updateCustomerAddresses(@Path("customerNumber") String customerNumber, @retrofit2.http.Body CustomerAddressesDTO customerAddressesDTO, kotlin.coroutines.Continuation<? super Response<Void>> continuation) throws IOException;
}
