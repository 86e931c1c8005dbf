package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kotlin callers that omit currencyCode get "NZD"; amount carries no currency itself.
 */
data class CommittedToFundDto(
    @c_2("amount") val amount: BigDecimal,
    @c_2("currencyCode") val currencyCode: String = "NZD"
) : Serializable
