package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Term defaults to null, so an empty instance is valid.
 */
data class NorleLorTermDetails(
    @c_2("term") val term: TermDto? = null
) : Serializable
