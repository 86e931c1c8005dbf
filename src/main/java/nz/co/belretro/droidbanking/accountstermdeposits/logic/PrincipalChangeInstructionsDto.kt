package nz.co.belretro.droidbanking.accountstermdeposits.logic

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

/**
 * currencyCode is private and defaults to "NZD", so callers can neither read it nor need to set
 * it.
 */
@StabilityInferred(parameters = 0)
data class PrincipalChangeInstructionsDto(
  @c_2("amount") val amount: BigDecimal,
  @c_2("method") val method: PrincipalChangeMethod,
  @c_2("account") val account: PrincipalChangeAccountDetailsDto,
  @c_2("currencyCode") private val currencyCode: String = "NZD"
) : Serializable
