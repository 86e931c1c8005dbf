/*
 * Serializable value that Gson maps to and from JSON, holding the amount, method and target
 * account details for a principal change.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * currencyCode is private, so only serialization sees it. The NZD default applies only when the
 * constructor is called without that argument.
 */
@StabilityInferred(parameters = 0)
data class PrincipalChangeInstructionsDto(
  @SerializedName("amount") val amount: BigDecimal,
  @SerializedName("method") val method: PrincipalChangeMethod,
  @SerializedName("account") val account: PrincipalChangeAccountDetailsDto,
  @SerializedName("currencyCode") private val currencyCode: String = "NZD"
) : Serializable
