package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName as c_2

/**
 * Loan snapshot used for both states of a lump-sum result. Arrears is the only value that may be
 * null.
 */
data class LumpsumLoanState(

        @c_2("maturityDate")
        val maturityDate: DateTime,

        @c_2("repaymentAmount")
        val repaymentAmount: Money,

        @c_2("finalRepaymentAmount")
        val finalRepaymentAmount: Money,

        @c_2("balance")
        val balance: Money,

        @c_2("interestToMaturity")
        val interestToMaturity: Money,

        @c_2("accruedInterest")
        val accruedInterest: Money,

        @c_2("arrears")
        val arrears: Arrears?
) : Serializable
