/*
 * Serializable Gson DTO for one term deposit account. It holds the account identifiers, the start,
 * end and interest-due dates, the rate, term, accrued gross interest, interest and maturity
 * instructions, and two permission flags. The product code stays private and is exposed only
 * through a yes/no check.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import androidx.compose.runtime.internal.StabilityInferred
import util.lang.StringUtils
import java.io.Serializable
import java.math.BigDecimal
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

/**
 * Both Boolean permission flags fall back to false only when the constructor is called without
 * them. term is the same Term type whose formatTerm gives display text. hasTermDepositProductCode
 * is the only way to inspect productCode, so any other value, including a lowercase tdp, reads as
 * false.
 */
@StabilityInferred(parameters = 0)
data class TermDepositAccountDetailsDto(
  @SerializedName("accountId") val accountId: String,
  @SerializedName("startDate") val startDate: DateTime,
  @SerializedName("endDate") val endDate: DateTime,
  @SerializedName("productCode") private val productCode: String,
  @SerializedName("rate") val rate: BigDecimal,
  @SerializedName("interestDueDate") val interestDueDate: DateTime,
  @SerializedName("term") val term: Term,
  @SerializedName("grossInterestAccrued") val grossInterestAccrued: BigDecimal,
  @SerializedName("customerNumber") val customerNumber: Long,
  @SerializedName("interestInstructions") val interestInstructions: InterestInstructions,
  @SerializedName("maturityInstructions") val maturityInstructions: MaturityInstructions,
  @SerializedName("isAllowedToNorleLorInstructions") val isAllowedToNorleLorInstructions: Boolean = false,
  @SerializedName("isAllowedToMakeAmountChangesAtMaturity") val isAllowedToMakeAmountChangesAtMaturity: Boolean = false
) : Serializable {

  /**
   * Compares the private productCode against "TDP" and "SDP", case-sensitively. Callers never see
   * the code itself.
   */
  fun hasTermDepositProductCode(): Boolean =
    StringUtils.equals(productCode, "TDP")
      || StringUtils.equals(productCode, "SDP")
}
