/*
 * Snapshot of a lump-sum loan's maturity date, repayments, balance, interest figures and optional
 * arrears, mapped from JSON by Gson.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

/**
 * Used for both the current and future states in LumpsumAssesmentResultDto; arrears is the only
 * nullable field, so any code reading it must handle its absence.
 */
data class LumpsumLoanState(

        @SerializedName("maturityDate")
        val maturityDate: DateTime,

        @SerializedName("repaymentAmount")
        val repaymentAmount: Money,

        @SerializedName("finalRepaymentAmount")
        val finalRepaymentAmount: Money,

        @SerializedName("balance")
        val balance: Money,

        @SerializedName("interestToMaturity")
        val interestToMaturity: Money,

        @SerializedName("accruedInterest")
        val accruedInterest: Money,

        @SerializedName("arrears")
        val arrears: Arrears?
) : Serializable
