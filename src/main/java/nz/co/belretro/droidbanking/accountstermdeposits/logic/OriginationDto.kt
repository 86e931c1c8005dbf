/*
 * Names the funding account, reusing the payout account DTO, under the JSON fundingAccount key.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OriginationDto(
    @SerializedName("fundingAccount")
    val fundingAccount: PayoutAccountDto
) : Serializable
