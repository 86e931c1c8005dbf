package nz.co.belretro.droidbanking.features.retailmanagedfunds.models

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable and default to null, so either may be absent.
 */
data class Amount(
        @c_2("amount")
        var amount: BigDecimal? = null,

        @c_2("currencyCode")
        var currencyCode: String? = null
) : Serializable
