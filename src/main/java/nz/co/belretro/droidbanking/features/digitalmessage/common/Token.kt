package nz.co.belretro.droidbanking.features.digitalmessage.common

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds only one string, whose annotation key matches the property name.
 */
data class Token(
    @c_2("token")
    val token: String
)
