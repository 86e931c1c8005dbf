package nz.co.belretro.droidbanking.features.authentication.providers

import com.google.gson.annotations.SerializedName as c_2

data class AuthenticationMaintenanceResponseDto(
    @field:c_2("generalErrors")
    private var generalErrors: List<ErrorDto>
) {
    /**
     * Returns the stored list itself, not a copy.
     */
    fun getGeneralErrors(): List<ErrorDto> {
        return generalErrors
    }
}
