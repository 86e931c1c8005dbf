/*
 * Gson-mapped, `Serializable` value with a required `method`. The JSON key `account` maps to
 * `accountNumber`, and the optional `frequency` defaults to null.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InterestInstructions(
    @SerializedName("method") val method: Method,
    @SerializedName("account") val accountNumber: String? = null,
    @SerializedName("frequency") val frequency: Frequency? = null
) : Serializable
