/*
 * Declares a POST of the request DTO to the authentication maintain path, written as a Kotlin
 * suspend function whose Response<Void> carries no body.
 */
package app.authentication.di;

import retrofit2.Response;
import kotlin.coroutines.Continuation;
import nz.co.belretro.droidbanking.features.authentication.providers.AuthenticationMaintenanceRequestDto;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthenticationMaintenanceApi {

    @POST("/mib/api/authentication/maintain")
    Object maintain(@Body AuthenticationMaintenanceRequestDto requestDto, Continuation<? super Response<Void>> continuation);
}
