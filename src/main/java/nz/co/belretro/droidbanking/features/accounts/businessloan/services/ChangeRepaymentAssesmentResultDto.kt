/*
 * Result of a repayment change assessment, holding the current and future loan states, the
 * interest-to-maturity difference as Money, a non-null assessment id and a nullable BigDecimal; it
 * is Serializable like the request.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import java.math.BigDecimal
import nz.co.belretro.droidbanking.domain.money.Money
import com.google.gson.annotations.SerializedName

data class ChangeRepaymentAssesmentResultDto(
    @SerializedName("currentLoanState") val currentLoanState: ChangeRepaymentCurrentLoanState,
    @SerializedName("futureLoanState") val futureLoanState: ChangeRepaymentFutureLoanState,
    @SerializedName("interestToMaturityDifference") val interestToMaturityDifference: Money,
    @SerializedName("assessmentId") val assessmentId: String,
    @SerializedName("yearsSaved") val status: BigDecimal?
) : Serializable
