package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps a non-null list of FeedAccountDTO entries.
 */
data class FeedAccountsDTO(
    @c_2("accounts")
    val accounts: List<FeedAccountDTO>
) : Serializable
