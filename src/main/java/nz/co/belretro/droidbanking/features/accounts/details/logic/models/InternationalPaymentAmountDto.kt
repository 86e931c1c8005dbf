package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Amount is a Double, so sums and comparisons carry binary rounding error.
 */
data class InternationalPaymentAmountDto(
    @c_2("amount") val amount: Double,
    @c_2("currencyCode") val currencyCode: String
)
