/*
 * Gson-mapped snapshot of a business loan's terms before a repayment change: maturity date,
 * repayment amount and interest to maturity.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

/**
 * Serializable, so Java serialization needs the Money and DateTime values to be serializable as
 * well.
 */
data class ChangeRepaymentCurrentLoanState(

        @SerializedName("maturityDate")
        val maturityDate: DateTime,

        @SerializedName("repaymentAmount")
        val repaymentAmount: Money,

        @SerializedName("interestToMaturity")
        val interestToMaturity: Money
) : Serializable
