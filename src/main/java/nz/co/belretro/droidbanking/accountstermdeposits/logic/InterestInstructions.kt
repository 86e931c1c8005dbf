package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.domain.accounts.types.Method
import com.google.gson.annotations.SerializedName as c_2

/**
 * Method and Frequency are the domain types; accountNumber may be omitted and defaults to null.
 */
data class InterestInstructions(
    @c_2("method") val method: Method,
    @c_2("frequency") val frequency: Frequency,
    @c_2("accountNumber") val accountNumber: String? = null
) : Serializable
