/*
 * Pairs an interest method with an optional payout account, which defaults to null when built in
 * Kotlin.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MaturityInstructionsDto(
    @SerializedName("method")
    val method: InterestMethod,
    @SerializedName("payoutAccount")
    val payoutAccount: PayoutAccountDto? = null
) : Serializable
