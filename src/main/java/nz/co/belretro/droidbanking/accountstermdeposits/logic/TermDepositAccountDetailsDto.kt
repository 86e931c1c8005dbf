package nz.co.belretro.droidbanking.accountstermdeposits.logic

import androidx.compose.runtime.internal.StabilityInferred
import util.lang.StringUtils
import java.io.Serializable
import java.math.BigDecimal
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName as c_2

/**
 * When the two permission flags are not supplied, they default to false.
 */
@StabilityInferred(parameters = 0)
data class TermDepositAccountDetailsDto(
  @c_2("accountId") val accountId: String,
  @c_2("startDate") val startDate: DateTime,
  @c_2("endDate") val endDate: DateTime,
  @c_2("productCode") private val productCode: String,
  @c_2("rate") val rate: BigDecimal,
  @c_2("interestDueDate") val interestDueDate: DateTime,
  @c_2("term") val term: Term,
  @c_2("grossInterestAccrued") val grossInterestAccrued: BigDecimal,
  @c_2("customerNumber") val customerNumber: Long,
  @c_2("interestInstructions") val interestInstructions: InterestInstructions,
  @c_2("maturityInstructions") val maturityInstructions: MaturityInstructions,
  @c_2("isAllowedToNorleLorInstructions") val isAllowedToNorleLorInstructions: Boolean = false,
  @c_2("isAllowedToMakeAmountChangesAtMaturity") val isAllowedToMakeAmountChangesAtMaturity: Boolean = false
) : Serializable {

  /**
   * Compares the private productCode against "TDP" and "SDP", case-sensitively. Callers never see
   * the code itself.
   */
  fun hasTermDepositProductCode(): Boolean =
    StringUtils.equals(productCode, "TDP")
      || StringUtils.equals(productCode, "SDP")
}
