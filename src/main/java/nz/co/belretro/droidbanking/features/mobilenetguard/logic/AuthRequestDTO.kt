package nz.co.belretro.droidbanking.features.mobilenetguard.logic

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class AuthRequestDTO(

    @c_2("type")
    val type: MCASAuthType,

    @c_2("state")
    var state: AuthRequestStatus,

    @c_2("created")
    val created: String,

    @c_2("timeToLive")
    private val timeToLive: Int,

    @c_2("displayMessage")
    val displayMessage: String,

    @c_2("device")
    val device: AuthRequestDeviceDTO?,

    @c_2("action")
    val action: String? = null,

    @c_2("extra")
    val extra: Map<String, String>? = null

) : Serializable {
    /** The request's creation time, its card details and its stamp under the names the 3DS request screen reads. */
    val createdAt: String get() = created
    val details: Map<String, String>? get() = extra
    val timestamp: String get() = created
}
