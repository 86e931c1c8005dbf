/*
 * Gson model of an error response, with each property read from the JSON key of the same name.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models

import com.google.gson.annotations.SerializedName

data class ErrorDto(
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("error")
    val error: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("path")
    val path: String,
)
