package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import com.google.gson.annotations.SerializedName as c_2

/**
 * Repayment amount limits. Both bounds are required, and data-class equality compares both.
 */
data class ChangeRepaymentLimitsDto(

        @c_2("min")
        val min: Money,

        @c_2("max")
        val max: Money
) : Serializable
