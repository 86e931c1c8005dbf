package nz.co.belretro.droidbanking.accountstermdeposits.logic

import androidx.compose.runtime.internal.StabilityInferred
import app.drameza.InstructionsBase
import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

/**
 * A null amountChanges is a different value from an empty list. rate and rateType default to null,
 * and rateType is private.
 */
@StabilityInferred(parameters = 0)
data class ReinvestInstructions(
  @c_2("amountChanges") val amountChanges: List<AmountChange>?,
  @c_2("term") val term: Term,
  @c_2("interestInstructions") val interestInstructions: InterestInstructions,
  @c_2("rate") val rate: BigDecimal? = null,
  @c_2("rateType") private val rateType: RateType? = null
) : Serializable, InstructionsBase
