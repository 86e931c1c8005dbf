/*
 * A single error entry that Gson decodes from the errorCode and errorDescription keys, read
 * through getters because the fields are private.
 */
package nz.co.belretro.droidbanking.features.authentication.providers

import com.google.gson.annotations.SerializedName

data class ErrorDto(
    @field:SerializedName("errorCode")
    private var errorCode: String,
    @field:SerializedName("errorDescription")
    private var errorDescription: String
) {
    fun getErrorCode(): String {
        return errorCode
    }

    fun getErrorDescription(): String {
        return errorDescription
    }
}
