package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Raw and formatted numbers are stored separately; nothing here derives either one.
 */
data class AccountDetailsDto(
    @c_2("id")
    val id: String,
    @c_2("number")
    val number: String,
    @c_2("numberFormatted")
    val numberFormatted: String
) : Serializable
