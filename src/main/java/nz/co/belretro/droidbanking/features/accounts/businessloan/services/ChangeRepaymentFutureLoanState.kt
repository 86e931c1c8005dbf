/*
 * Gson-mapped projection of a business loan's terms after a repayment change, with the same fields
 * as the current state plus a final repayment amount.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

/**
 * Each JSON key equals its property name, and all four properties are declared non-null.
 */
data class ChangeRepaymentFutureLoanState(

    @SerializedName("maturityDate")
    val maturityDate: DateTime,

    @SerializedName("repaymentAmount")
    val repaymentAmount: Money,

    @SerializedName("finalRepaymentAmount")
    val finalRepaymentAmount: Money,

    @SerializedName("interestToMaturity")
    val interestToMaturity: Money
) : Serializable
