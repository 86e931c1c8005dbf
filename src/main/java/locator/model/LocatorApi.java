package locator.model;

import httpresponse.ApiResponse;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItemDto;
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDetailsDto;

import httpapi.HttpGet;
import httpapi.PathParam;

public interface LocatorApi {

    /**
     * The id argument is substituted into the {id} path segment. Both calls suspend and deliver an
     * ApiResponse wrapper through the continuation.
     */
    @HttpGet("/find/api/locations/{id}")
    Object getLocationDetails(@PathParam("id") String str, Continuation<? super ApiResponse<LocatorDetailsDto>> continuation);

    @HttpGet("/find/api/locations")
    Object getLocations(Continuation<? super ApiResponse<LocatorDataItemDto>> continuation);

}
