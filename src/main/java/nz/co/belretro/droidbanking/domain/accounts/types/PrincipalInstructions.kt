/*
 * Pairs a Gson-mapped principal Method with an optional payment account string that defaults to
 * null.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PrincipalInstructions(
    @SerializedName("method")
    val method: Method,

    @SerializedName("paymentAccount")
    val paymentAccount: String? = null
) : Serializable
