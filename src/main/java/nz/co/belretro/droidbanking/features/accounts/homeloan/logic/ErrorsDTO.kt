package nz.co.belretro.droidbanking.features.accounts.homeloan.logic

import com.google.gson.annotations.SerializedName as c_2

/**
 * The element type is Any, so each error arrives untyped.
 */
data class ErrorsDTO(
    @c_2("errors")
    val errors: List<Any>
)
