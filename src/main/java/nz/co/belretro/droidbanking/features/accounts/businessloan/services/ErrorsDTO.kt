package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps the error list. Its annotation targets the backing field, unlike the others here.
 */
data class ErrorsDTO(
    @field:c_2("errors")
    val errors: List<ErrorDTO>
) : Serializable{
}
