package locator.model;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItemDto;
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDetailsDto;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LocatorApi {

    /**
     * The id argument is substituted into the {id} path segment. Both calls suspend and deliver a
     * Retrofit Response through the continuation.
     */
    @GET("/find/api/locations/{id}")
    Object getLocationDetails(@Path("id") String id, Continuation<? super Response<LocatorDetailsDto>> continuation);

    @GET("/find/api/locations")
    Object getLocations(Continuation<? super Response<LocatorDataItemDto>> continuation);

}
