/*
 * Gson-mapped wrapper for the feed account list under the JSON key accounts.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class FeedAccountsDTO(
    @SerializedName("accounts")
    val accounts: List<FeedAccountDTO>
) : Serializable
