package nz.co.belretro.droidbanking.features.accounts.details.logic.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * The NZD equivalent may be null while the fee amount is always present.
 */
data class InternationalPaymentFeeDto(
    @c_2("feeType") val feeType: String,
    @c_2("feeAmount") val feeAmount: InternationalPaymentAmountDto,
    @c_2("nzdEquivalent") val nzdEquivalent: InternationalPaymentAmountDto?
)
