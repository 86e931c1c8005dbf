/*
 * Serializable, Gson-mapped money value pairing an optional BigDecimal amount with an optional
 * currency code; both default to null.
 */
package nz.co.belretro.droidbanking.features.retailmanagedfunds.models

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class Amount(
        @SerializedName("amount")
        var amount: BigDecimal? = null,

        @SerializedName("currencyCode")
        var currencyCode: String? = null
) : Serializable
