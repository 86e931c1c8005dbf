package nz.co.belretro.droidbanking.features.digitalmessage.common

import qa.c_2

/**
 * Holds only one string, whose annotation key matches the property name.
 */
data class Token(
    @c_2("token")
    val token: String
)
