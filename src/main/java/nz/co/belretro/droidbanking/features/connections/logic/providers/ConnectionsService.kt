/*
 * Retrofit declaration of the grants endpoint: one GET with a fixed header, whose JSON body maps
 * to GrantsDTO, a list under the "grants" key.
 */
package nz.co.belretro.droidbanking.features.connections.logic.providers

import retrofit2.Response
import nz.co.belretro.droidbanking.features.connections.logic.models.Grant
import retrofit2.http.GET
import retrofit2.http.Headers
import com.google.gson.annotations.SerializedName

interface ConnectionsService {
    @Headers("BNZ-Requested-With: XMLHttpRequest")
    @GET("/v1/grants")
    suspend fun fetchGrants(): Response<GrantsDTO>
    data class GrantsDTO(
        @SerializedName("grants") val grants: List<Grant>
    )
}
