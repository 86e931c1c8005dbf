package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import java.math.BigDecimal
import nz.co.belretro.droidbanking.domain.money.Money
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are required except status, which may be null; assessmentId is never null here.
 */
data class ChangeRepaymentAssesmentResultDto(
    @c_2("currentLoanState") val currentLoanState: ChangeRepaymentCurrentLoanState,
    @c_2("futureLoanState") val futureLoanState: ChangeRepaymentFutureLoanState,
    @c_2("interestToMaturityDifference") val interestToMaturityDifference: Money,
    @c_2("assessmentId") val assessmentId: String,
    @c_2("yearsSaved") val status: BigDecimal?
) : Serializable
