package nz.co.belretro.droidbanking.accountshomeloans.logic.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime

/**
 * Describes lump sum loan state.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LumpSumLoanState(

        /**
         * The date the loan is due to mature.
         */
        @Json(name = "maturityDate")
        val maturityDate: DateTime,

        /**
         * The amount of a standard repayment on this loan.
         */
        @Json(name = "repaymentAmount")
        val repaymentAmount: Money,

        /**
         * The amount of the final repayment on this loan.
         */
        @Json(name = "finalRepaymentAmount")
        val finalRepaymentAmount: Money,

        /**
         * The loan balance.
         */
        @Json(name = "balance")
        val balance: Money,

        /**
         * Arrears information for the loan, if any.
         */
        @Json(name = "arrears")
        val arrears: Arrears?,

        /**
         * The amount of interest due to accrue by the loan's maturity date.
         */
        @Json(name = "interestToMaturity")
        val interestToMaturity: Money?

):Parcelable
