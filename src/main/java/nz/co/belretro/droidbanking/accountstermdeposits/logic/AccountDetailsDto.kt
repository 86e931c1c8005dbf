/*
 * Holds an account's id, number and formatted number, each non-null and mapped to the JSON key of
 * the same name.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AccountDetailsDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("numberFormatted")
    val numberFormatted: String
) : Serializable
