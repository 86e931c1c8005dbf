/*
 * Wraps an optional TermDto under the JSON key "term", null by default.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class NorleLorTermDetails(
    @SerializedName("term") val term: TermDto? = null
) : Serializable
