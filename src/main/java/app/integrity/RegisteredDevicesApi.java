/*
 * Retrofit interface for the registered-devices endpoints: list, add, update and delete devices,
 * add a soft token for a device, and send a registration code. Each method takes a Continuation
 * last, so Kotlin calls them as suspend functions. The Object each returns is either the
 * ApiResponse or the suspension marker.
 */
package app.integrity;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import app.network.ApiResponse;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevices;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegistrationCode;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.MelvaVo;

public interface RegisteredDevicesApi {
    @GET("/v1/registereddevices")
    Object getDevices(Continuation<? super ApiResponse<RegisteredDevices>> continuation);

    @POST("/v1/registereddevices")
    Object addDevice(@Body RegisteredDevice registeredDevice, Continuation<? super ApiResponse<RegisteredDevice>> continuation);

    /**
     * Update and delete answer ApiResponse<Void>, so a success carries no body. Retrofit rejects a
     * null path value such as id with IllegalArgumentException.
     */
    @PUT("/v1/registereddevices/{id}")
    Object updateDevice(@Path("id") String id, @Body RegisteredDevice registeredDevice, Continuation<? super ApiResponse<Void>> continuation);

    @DELETE("/v1/registereddevices/{id}")
    Object deleteRegisteredDevice(@Path("id") String id, Continuation<? super ApiResponse<Void>> continuation);

    @POST("/v1/registereddevices/{deviceId}/softtokens")
    Object addMelvaVo(@Path("deviceId") String deviceId, @Body RegisteredDevice registeredDevice, Continuation<? super ApiResponse<MelvaVo>> continuation);

    /**
     * Retrofit leaves out a header whose value is null, so passing null for otp or attestation
     * sends the request without that header.
     */
    @PUT("v1/registereddevices/{deviceId}/softtokens/{melvaVoId}/registrationcode")
    Object sendRegistrationCode(
            @Header("BNZAPI-OTP") String otp,
            @Header("ANDROID-ATTESTATION-V2") String attestation,
            @Path("deviceId") String deviceId,
            @Path("melvaVoId") String melvaVoId,
            @Body RegistrationCode registrationCode,
            Continuation<? super ApiResponse<RegistrationCode>> continuation);
}
