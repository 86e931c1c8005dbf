package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * unit is kept as free text and is not checked against any set of allowed values.
 */
data class TermDto(
        @c_2("value")
        val value: Int,

        @c_2("unit")
        val unit: String) : Serializable
