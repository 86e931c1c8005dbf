/*
 * One error entry from a service response: a typed ErrorCode, a message and the property it
 * concerns.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ErrorDTO(

    @SerializedName("code")
    val code: ErrorCode,

    @SerializedName("message")
    val message: String,

    @SerializedName("property")
    val property: String

) : Serializable
