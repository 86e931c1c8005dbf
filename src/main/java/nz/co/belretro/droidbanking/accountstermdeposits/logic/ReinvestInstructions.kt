/*
 * Serializable Gson DTO describing a reinvestment: optional amount changes, a term, interest
 * instructions, and an optional rate and rate type.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import androidx.compose.runtime.internal.StabilityInferred
import app.drameza.InstructionsBase
import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * amountChanges may be null rather than empty. rateType is private, so only serialization reads
 * it. The class is also usable wherever InstructionsBase is expected.
 */
@StabilityInferred(parameters = 0)
data class ReinvestInstructions(
  @SerializedName("amountChanges") val amountChanges: List<AmountChange>?,
  @SerializedName("term") val term: Term,
  @SerializedName("interestInstructions") val interestInstructions: InterestInstructions,
  @SerializedName("rate") val rate: BigDecimal? = null,
  @SerializedName("rateType") private val rateType: RateType? = null
) : Serializable, InstructionsBase
