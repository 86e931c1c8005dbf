package nz.co.belretro.droidbanking.features.authentication.providers

import com.google.gson.annotations.SerializedName as c_2

data class ErrorDto(
    @field:c_2("errorCode")
    private var errorCode: String,
    @field:c_2("errorDescription")
    private var errorDescription: String
) {
    /**
     * Both fields are private, so these getters are the only outside read access.
     */
    fun getErrorCode(): String {
        return errorCode
    }

    fun getErrorDescription(): String {
        return errorDescription
    }
}
