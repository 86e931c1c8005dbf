/*
 * Gson model of the interest payment instruction. Only method is required, while accountNumber and
 * frequency default to null when not supplied.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models

import com.google.gson.annotations.SerializedName
import nz.co.belretro.droidbanking.domain.accounts.types.Method

data class InterestInstructionsDto(
    @SerializedName("method")
    val method: Method,
    @SerializedName("accountNumber")
    val accountNumber: String? = null,
    @SerializedName("frequency")
    val frequency: String? = null,
)
