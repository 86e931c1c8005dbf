/*
 * Holds a BigDecimal amount and a currency code; built in Kotlin without a code, currencyCode
 * defaults to "NZD".
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class CommittedToFundDto(
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("currencyCode") val currencyCode: String = "NZD"
) : Serializable
