/*
 * Serializable Gson DTO pairing a current balance with accrued interest, both as BalanceDto. Only
 * interestAccrued is public; currentBalance is private.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class TermDepositBalancesDto(
  @SerializedName("currentBalance") private val currentBalance: BalanceDto,
  @SerializedName("interestAccrued") val interestAccrued: BalanceDto
) : Serializable
