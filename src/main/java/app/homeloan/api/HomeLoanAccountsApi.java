/*
 * Retrofit service with one suspending GET to a relative path resolved against the client's base
 * URL. It returns a raw Response wrapping HomeLoanAccountsDto, so callers check the status
 * themselves.
 */
package app.homeloan.api;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.accounts.homeloan.logic.HomeLoanAccountsDto;

import retrofit2.http.GET;

public interface HomeLoanAccountsApi {
   @GET("v0.1/eldarex")
   Object getHomeLoanAccounts(Continuation<? super Response<HomeLoanAccountsDto>> continuation);
}
