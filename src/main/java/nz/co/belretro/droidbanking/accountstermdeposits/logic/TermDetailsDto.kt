package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both dates stay as the raw strings received and are never parsed here.
 */
data class TermDetailsDto(
        @c_2("termStartDate")
        val termStartDate: String,

        @c_2("term")
        val term: List<TermDto>,

        @c_2("termEndDate")
        val termEndDate: String) : Serializable
