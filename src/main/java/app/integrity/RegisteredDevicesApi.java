package app.integrity;

import app.http.Body;
import app.http.Delete;
import app.http.Get;
import app.http.Header;
import app.http.POST;
import app.http.PathParam;
import app.http.PostRequest;
import app.network.ApiResponse;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevices;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegistrationCode;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.MelvaVo;

/**
 * HTTP contract for registered devices. Each method is suspend-style, with the continuation last,
 * and the result is wrapped in ApiResponse.
 */
public interface RegisteredDevicesApi {
    @Get("/v1/registereddevices")
    Object getDevices(Continuation<? super ApiResponse<RegisteredDevices>> continuation);

    @POST("/v1/registereddevices")
    Object addDevice(@Body RegisteredDevice registeredDevice, Continuation<? super ApiResponse<RegisteredDevice>> continuation);

    /**
     * updateDevice and deleteRegisteredDevice return no body. Success is read from the response
     * alone.
     */
    @PostRequest("/v1/registereddevices/{id}")
    Object updateDevice(@PathParam("id") String id, @Body RegisteredDevice registeredDevice, Continuation<? super ApiResponse<Void>> continuation);

    @Delete("/v1/registereddevices/{id}")
    Object deleteRegisteredDevice(@PathParam("id") String id, Continuation<? super ApiResponse<Void>> continuation);

    /**
     * Creates a soft token under an existing device id. The device itself is sent as the body.
     */
    @POST("/v1/registereddevices/{deviceId}/softtokens")
    Object addMelvaVo(@PathParam("deviceId") String deviceId, @Body RegisteredDevice registeredDevice, Continuation<? super ApiResponse<MelvaVo>> continuation);

    /**
     * Needs two header values, a one-time password and an attestation token, besides both path ids
     * and the code body.
     */
    @PostRequest("v1/registereddevices/{deviceId}/softtokens/{melvaVoId}/registrationcode")
    Object sendRegistrationCode(
            @Header("BNZAPI-OTP") String otp,
            @Header("ANDROID-ATTESTATION-V2") String attestation,
            @PathParam("deviceId") String deviceId,
            @PathParam("melvaVoId") String melvaVoId,
            @Body RegistrationCode registrationCode,
            Continuation<? super ApiResponse<RegistrationCode>> continuation);
}
