package nz.co.belretro.droidbanking.features.accounts.editaccount.v2.model

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field may be null; finalBalance is a BigDecimal to avoid floating-point rounding.
 */
data class GeneralErrors(
    @c_2("errorCode") var errorCode: String? = null,
    @c_2("errorDescription") var errorDescription: String? = null,
    @c_2("finalBalance") var finalBalance: BigDecimal? = null
)
