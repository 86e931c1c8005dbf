/*
 * Retrofit endpoints for the customer's general insurance quotes and policies. Each is a Kotlin
 * suspend function, so its Object result is either the Response or a suspension marker.
 */
package app.insurance.ui;

import java.util.List;

import retrofit2.Response;
import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.domain.insurances.CustomerPolicy;
import nz.co.belretro.droidbanking.domain.insurances.CustomerQuote;

public interface InsuranceApi {

	@retrofit2.http.GET("/v1/generalinsurancequotes")
	Object getGeneralInsuranceQuotes(Continuation<? super Response<List<CustomerQuote>>> continuation);

	@retrofit2.http.GET("/v1/generalinsurancepolicies")
	Object getGeneralInsurancePolicies(Continuation<? super Response<List<CustomerPolicy>>> continuation);


}
