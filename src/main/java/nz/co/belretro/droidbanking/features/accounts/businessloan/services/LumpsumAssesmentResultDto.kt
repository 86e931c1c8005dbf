/*
 * Result of a lump-sum assessment: the loan state before and after, the interest-to-maturity
 * difference, the amount to mature the loan, a maturing flag, an assessment id and a status.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import com.google.gson.annotations.SerializedName

/**
 * currentLoanState and futureLoanState share the LumpsumLoanState shape, so the two can be
 * compared field by field; status reuses OperationType.
 */
data class LumpsumAssesmentResultDto(

        @SerializedName("currentLoanState")
        val currentLoanState: LumpsumLoanState,

        @SerializedName("futureLoanState")
        val futureLoanState: LumpsumLoanState,

        @SerializedName("interestToMaturityDifference")
        val interestToMaturityDifference: Money,

        @SerializedName("amountToMatureLoan")
        val amountToMatureLoan: Money,

        @SerializedName("isMaturingLoan")
        val isMaturingLoan: Boolean,

        @SerializedName("assessmentId")
        val assessmentId: String,

        @SerializedName("status")
        val status: OperationType

) : Serializable
