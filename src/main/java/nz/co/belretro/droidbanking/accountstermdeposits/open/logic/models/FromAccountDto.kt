/*
 * Gson model that names, by account number, the account funding the new deposit.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models

import com.google.gson.annotations.SerializedName

data class FromAccountDto(
    @SerializedName("accountNumber")
    val accountNumber: String,
)
