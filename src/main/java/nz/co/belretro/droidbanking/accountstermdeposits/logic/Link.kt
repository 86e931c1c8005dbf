/*
 * Wraps a single href string read from the JSON key "href".
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("href")
    val href: String
) : Serializable
