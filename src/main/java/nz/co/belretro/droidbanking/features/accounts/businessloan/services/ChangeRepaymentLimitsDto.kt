/*
 * Gson-mapped pair of Money bounds for a repayment change.
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.money.Money
import com.google.gson.annotations.SerializedName

/**
 * Both bounds are declared non-null and map to the JSON keys min and max.
 */
data class ChangeRepaymentLimitsDto(

        @SerializedName("min")
        val min: Money,

        @SerializedName("max")
        val max: Money
) : Serializable
