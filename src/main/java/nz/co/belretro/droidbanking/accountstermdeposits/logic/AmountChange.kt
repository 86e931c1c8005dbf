/*
 * Pairs a change type with a Payment; the field amountChangeType maps to the JSON key "type".
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AmountChange (
    @SerializedName("type")
    val amountChangeType: AmountChangeType,
    @SerializedName("payment")
    val payment: Payment
) : Serializable
