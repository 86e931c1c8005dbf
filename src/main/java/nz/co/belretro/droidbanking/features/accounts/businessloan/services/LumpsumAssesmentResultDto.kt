package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import com.google.gson.annotations.SerializedName as c_2

/**
 * Lump-sum assessment outcome holding current and future loan states. Status reuses OperationType,
 * and assessmentId is non-null here but optional in LumpsumAssesmentDto.
 */
data class LumpsumAssesmentResultDto(

        @c_2("currentLoanState")
        val currentLoanState: LumpsumLoanState,

        @c_2("futureLoanState")
        val futureLoanState: LumpsumLoanState,

        @c_2("interestToMaturityDifference")
        val interestToMaturityDifference: Money,

        @c_2("amountToMatureLoan")
        val amountToMatureLoan: Money,

        @c_2("isMaturingLoan")
        val isMaturingLoan: Boolean,

        @c_2("assessmentId")
        val assessmentId: String,

        @c_2("status")
        val status: OperationType

) : Serializable
