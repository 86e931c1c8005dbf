package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * The amount is held as a String, not a number, so parse it before doing arithmetic.
 */
data class AmountDTO(
    @c_2("amount")
    val amount: String,
    @c_2("currencyCode")
    val currency: String
) : Serializable {
    /** Callers read the amount as value and the currency under its JSON name. */
    val value: String get() = amount
    val currencyCode: String get() = currency
}
