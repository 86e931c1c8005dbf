/*
 * Holds an exact BigDecimal payment amount together with an account number string.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Payment(
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("accountNumber")
    val accountNumber: String
): Serializable
