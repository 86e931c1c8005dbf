package app.wellabex;

import retrofit2.Response;

import nz.co.belretro.droidbanking.features.managedocuments.models.WellaBexFeeDto;

import retrofit2.http.GET;

public interface WellaBexFeeApi {
    /**
     * The fee result comes back as Response of WellaBexFeeDto, and the path must match the server
     * route exactly.
     */
    @GET("/mib/api/configuration/nonCustomerData")
    Object fetchNonCustomerFees(kotlin.coroutines.Continuation<? super Response<WellaBexFeeDto>> continuation);
}
