/*
 * Gson body holding one tracking id under trackingId.
 */
package nz.co.belretro.droidbanking.login.changepassword.models

import com.google.gson.annotations.SerializedName

data class TrackingDataDTO (
    @SerializedName("trackingId")
    val trackingId: String
)
