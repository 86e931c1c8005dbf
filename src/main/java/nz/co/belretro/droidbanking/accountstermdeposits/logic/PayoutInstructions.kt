package nz.co.belretro.droidbanking.accountstermdeposits.logic

import app.drameza.InstructionsBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Payout instructions when the deposit reaches its maturity date
 *
 * @property accountNumber the account number to pay out the deposit
 */
data class PayoutInstructions(
    @SerializedName("accountNumber")
    val accountNumber: String
) : Serializable, InstructionsBase
