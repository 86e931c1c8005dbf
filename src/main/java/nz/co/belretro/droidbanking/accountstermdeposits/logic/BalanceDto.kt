/*
 * Wraps a single BigDecimal amount under the JSON key "amount", keeping exact decimal values.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class BalanceDto(
    @SerializedName("amount") val amount: BigDecimal
) : Serializable
