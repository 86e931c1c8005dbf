package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * The amount is held as a String, not a number, so parse it before doing arithmetic.
 */
data class AmountDTO(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currencyCode")
    val currency: String
) : Serializable {
    /** Callers read the amount as value and the currency under its JSON name. */
    val value: String get() = amount
    val currencyCode: String get() = currency
}
