package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Frequency is this package's type, not the domain one; nextInterestDueDate stays an unparsed,
 * optional string.
 */
data class InterestInstructionsDto(
    @c_2("frequency") val frequency: Frequency,
    @c_2("method") val method: InterestMethod,
    @c_2("payoutAccount") val payoutAccount: PayoutAccountDto? = null,
    @c_2("nextInterestDueDate") val nextInterestDueDate: String? = null
) : Serializable
