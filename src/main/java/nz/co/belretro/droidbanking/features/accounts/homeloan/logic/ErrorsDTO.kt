package nz.co.belretro.droidbanking.features.accounts.homeloan.logic

import qa.c_2

/**
 * The element type is Any, so each error arrives untyped.
 */
data class ErrorsDTO(
    @c_2("errors")
    val errors: List<Any>
)
