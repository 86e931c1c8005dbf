/*
 * Retrofit interface with one suspend call that sends a BlockedModel as the PUT body; the caller
 * gets only a status-bearing Response with no body.
 */
package app.login.viewmodels;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.login.managedevices.logic.BlockedModel;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface BlockDeviceApi {

    @PUT("/v3/customeridentities/self/blocked")
    Object blockDevice(@Body BlockedModel blockedModel, Continuation<? super Response<Void>> continuation);
}
