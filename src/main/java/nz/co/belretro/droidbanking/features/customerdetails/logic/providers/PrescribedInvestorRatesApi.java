/*
 * Fetches prescribed investor rates over Retrofit as suspend calls. One call gets the full rate
 * list; the other gets the rate for one customer, whose number is inserted as a path segment. Both
 * return the Retrofit Response.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import java.io.IOException;

import retrofit2.Response;

import nz.co.belretro.droidbanking.features.customerdetails.models.PrescribedInvestorRateDTO;
import nz.co.belretro.droidbanking.features.customerdetails.models.PrescribedInvestorRatesDTO;

import retrofit2.http.Path;

public interface PrescribedInvestorRatesApi {
    @retrofit2.http.GET("/mib/api/tax/prescribed-investor-rates")
    Object getPrescribedInvestorRates(kotlin.coroutines.Continuation<? super Response<PrescribedInvestorRatesDTO>> continuation) throws IOException;

    @retrofit2.http.GET("/mib/api/customers/{customerNumber}/prescribed-investor-rate")
    Object getPrescribedInvestorRate(@Path("customerNumber") String customerNumber, kotlin.coroutines.Continuation<? super Response<PrescribedInvestorRateDTO>> continuation) throws IOException;
}
