package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Payment and AmountChangeType must also be Serializable, or serializing this fails.
 */
data class AmountChange (
    @c_2("type")
    val amountChangeType: AmountChangeType,
    @c_2("payment")
    val payment: Payment
) : Serializable
