package nz.co.belretro.droidbanking.accountstermdeposits.logic

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * currentBalance is private, so callers can read only interestAccrued.
 */
@StabilityInferred(parameters = 0)
data class TermDepositBalancesDto(
  @c_2("currentBalance") private val currentBalance: BalanceDto,
  @c_2("interestAccrued") val interestAccrued: BalanceDto
) : Serializable
