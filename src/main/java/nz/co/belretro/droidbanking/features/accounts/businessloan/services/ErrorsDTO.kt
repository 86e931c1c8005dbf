/*
 * Wraps the ErrorDTO list under the JSON errors key, with the annotation placed on the backing
 * field.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ErrorsDTO(
    @field:SerializedName("errors")
    val errors: List<ErrorDTO>
) : Serializable{
}
