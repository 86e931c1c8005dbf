package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds href as a plain String; nothing here checks it is a valid URI.
 */
data class Link(
    @c_2("href")
    val href: String
) : Serializable
