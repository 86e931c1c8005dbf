package nz.co.belretro.droidbanking.features.mobilenetguard.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuthRequestDTO(

    @SerializedName("type")
    val type: MCASAuthType,

    @SerializedName("state")
    var state: AuthRequestStatus,

    @SerializedName("created")
    val created: String,

    @SerializedName("timeToLive")
    private val timeToLive: Int,

    @SerializedName("displayMessage")
    val displayMessage: String,

    @SerializedName("device")
    val device: AuthRequestDeviceDTO?,

    @SerializedName("action")
    val action: String? = null,

    @SerializedName("extra")
    val extra: Map<String, String>? = null

) : Serializable {
    /** The request's creation time, its card details and its stamp under the names the 3DS request screen reads. */
    val createdAt: String get() = created
    val details: Map<String, String>? get() = extra
    val timestamp: String get() = created
}
