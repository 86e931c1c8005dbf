package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName as c_2

/**
 * Loan figures for the current side of a repayment change. All three values are non-null.
 */
data class ChangeRepaymentCurrentLoanState(

        @c_2("maturityDate")
        val maturityDate: DateTime,

        @c_2("repaymentAmount")
        val repaymentAmount: Money,

        @c_2("interestToMaturity")
        val interestToMaturity: Money
) : Serializable
