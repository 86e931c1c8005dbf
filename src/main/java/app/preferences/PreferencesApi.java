/*
 * Retrofit endpoints for the ungrouped account order and for configuration preferences keyed by
 * id. Each is a suspend call that returns its result through the continuation.
 */
package app.preferences;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.features.preferences.logic.CustomAccountOrderPreferenceDTO;
import nz.co.belretro.droidbanking.features.preferences.logic.Preference;

import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PreferencesApi {
    /**
     * Wraps the body in a Response, so callers can read the HTTP status as well as the DTO.
     * fetchPreference gets a bare Preference instead.
     */
    @retrofit2.http.GET("/mib/api/preferences/account/order/ungrouped")
    public abstract Object fetchAccountOrder(Continuation<? super Response<CustomAccountOrderPreferenceDTO>> continuation);

    /**
     * Retrofit substitutes the id argument into the {id} path segment and URL-encodes it by
     * default.
     */
    @retrofit2.http.GET("/mib/api/configuration/preferences/{id}")
    public abstract Object fetchPreference(@Path("id") String id, Continuation<? super Preference> continuation);

    /**
     * Updating the order yields a body-less Response wrapper, while updatePreference returns a
     * Preference.
     */
    @PUT("/mib/api/preferences/account/order/ungrouped")
    public abstract Object updateAccountOrder(@retrofit2.http.Body CustomAccountOrderPreferenceDTO order, Continuation<? super Response<Void>> continuation);

    @PUT("/mib/api/configuration/preferences/{id}")
    public abstract Object updatePreference(@Path("id") String id, @retrofit2.http.Body Preference preference, Continuation<? super Preference> continuation);
}
