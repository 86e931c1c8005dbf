/*
 * Pairs a domain Method and Frequency for interest with an optional account number, null by
 * default; each field maps to the JSON key of the same name.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import com.google.gson.annotations.SerializedName

data class InterestInstructions(
    @SerializedName("method") val method: Method,
    @SerializedName("frequency") val frequency: Frequency,
    @SerializedName("accountNumber") val accountNumber: String? = null
) : Serializable
