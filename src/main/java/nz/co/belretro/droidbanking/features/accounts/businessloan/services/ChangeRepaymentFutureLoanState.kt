package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName as c_2

/**
 * Like ChangeRepaymentCurrentLoanState but with finalRepaymentAmount added. Every value is
 * required.
 */
data class ChangeRepaymentFutureLoanState(

    @c_2("maturityDate")
    val maturityDate: DateTime,

    @c_2("repaymentAmount")
    val repaymentAmount: Money,

    @c_2("finalRepaymentAmount")
    val finalRepaymentAmount: Money,

    @c_2("interestToMaturity")
    val interestToMaturity: Money
) : Serializable
