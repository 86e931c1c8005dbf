/*
 * Retrofit GET below /mib/, where encoded = true inserts detailsPath unescaped, so slashes in it
 * form further path segments.
 */
package accounts.actions;

import app.network.ApiResponse;
import com.google.gson.JsonElement;

import retrofit2.http.Path;

public interface MibDetailsApi {
    @retrofit2.http.GET("/mib/{detailsPath}")
    Object fetchDetails(@Path(encoded = true, value = "detailsPath") String detailsPath, kotlin.coroutines.Continuation<? super ApiResponse<JsonElement>> continuation);
}
