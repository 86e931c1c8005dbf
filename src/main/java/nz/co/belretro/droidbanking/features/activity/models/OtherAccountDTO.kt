/*
 * Gson-mapped counterparty details where accountNumber reads accountNumberFormatted and
 * accountHolder reads holder, both nullable.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class OtherAccountDTO(
    @SerializedName("accountNumberFormatted")
    val accountNumber: String?,
    @SerializedName("holder")
    val accountHolder: AccountHolderDTO?
) : Serializable
