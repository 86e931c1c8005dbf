/*
 * Pairs a term start date, kept as an unparsed string, with its term details.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OpenTermDetailsDto(
        @SerializedName("termStartDate")
        val termStartDate: String,
        @SerializedName("term")
        val term: TermDto
    ): Serializable
