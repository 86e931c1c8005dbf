/*
 * Term start and end dates are kept as unparsed strings, and the length is a list of value and
 * unit pairs.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TermDetailsDto(
        @SerializedName("termStartDate")
        val termStartDate: String,

        @SerializedName("term")
        val term: List<TermDto>,

        @SerializedName("termEndDate")
        val termEndDate: String) : Serializable
