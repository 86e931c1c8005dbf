/*
 * Wraps a JSON "errors" array, kept as untyped elements, for Gson.
 */
package nz.co.belretro.droidbanking.features.accounts.homeloan.logic

import com.google.gson.annotations.SerializedName

data class ErrorsDTO(
    @SerializedName("errors")
    val errors: List<Any>
)
