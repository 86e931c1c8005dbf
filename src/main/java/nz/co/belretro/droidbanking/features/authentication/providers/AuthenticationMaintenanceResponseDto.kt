/*
 * Response body that Gson fills from JSON; its only field, a list of general errors, is exposed
 * through a getter.
 */
package nz.co.belretro.droidbanking.features.authentication.providers

import com.google.gson.annotations.SerializedName

data class AuthenticationMaintenanceResponseDto(
    @field:SerializedName("generalErrors")
    private var generalErrors: List<ErrorDto>
) {
    fun getGeneralErrors(): List<ErrorDto> {
        return generalErrors
    }
}
