/*
 * Interest instructions in JSON form: frequency and InterestMethod are required, while
 * payoutAccount and nextInterestDueDate are optional, null by default; the date stays a raw
 * String.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class InterestInstructionsDto(
    @SerializedName("frequency") val frequency: Frequency,
    @SerializedName("method") val method: InterestMethod,
    @SerializedName("payoutAccount") val payoutAccount: PayoutAccountDto? = null,
    @SerializedName("nextInterestDueDate") val nextInterestDueDate: String? = null
) : Serializable
