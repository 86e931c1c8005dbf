/*
 * Fetches the RWT rates through a suspend call, decoding the JSON array into a list of TaxRateDTO.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import java.util.List;

import retrofit2.Response;

public interface TaxRatesApi {
    @retrofit2.http.GET("/mib/api/configuration/tax/rwtRates")
    Object getRwtRates(kotlin.coroutines.Continuation<? super Response<List<TaxRateDTO>>> continuation);
}
