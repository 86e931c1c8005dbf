/*
 * One part of a term length: a count plus its unit, kept as a raw string.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TermDto(
        @SerializedName("value")
        val value: Int,

        @SerializedName("unit")
        val unit: String) : Serializable
