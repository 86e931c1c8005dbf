package nz.co.belretro.droidbanking.features.connections.logic.providers

import retrofit2.Response as z_2
import nz.co.belretro.droidbanking.features.connections.logic.models.Grant
import retrofit2.http.GET as f
import retrofit2.http.Headers as k_2
import com.google.gson.annotations.SerializedName

interface ConnectionsService {
    @k_2("BNZ-Requested-With: XMLHttpRequest")
    @f("/v1/grants")
    suspend fun fetchGrants(): z_2<GrantsDTO>
    /**
     * The response body holds the grant list under a top-level "grants" key.
     */
    data class GrantsDTO(
        @SerializedName("grants") val grants: List<Grant>
    )
}
