/*
 * A Retrofit suspend endpoint that PUTs push-notification settings for one device. The device id
 * is placed in the path, and the response has no body, so the outcome rests on the HTTP status.
 */
package pushnotifications;

import retrofit2.Response;

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSettingsDTO;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PushSettingsApi {
    /**
     * Retrofit encodes the path value by default. A caller that passes a value it has already
     * URL-encoded may therefore have it encoded a second time.
     */
    @PUT("/mib/api/devices/{urlEncodedDeviceID}/push-notification-settings")
    public abstract Object updatePushSettings(@Path("urlEncodedDeviceID") String urlEncodedDeviceID, @Body PushNotificationSettingsDTO pushNotificationSettingsDTO, Continuation<? super Response<Void>> continuation);
}
