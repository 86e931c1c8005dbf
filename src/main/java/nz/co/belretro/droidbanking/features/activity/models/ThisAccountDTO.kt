/*
 * Wraps one account key under the camelCase JSON key accountKey.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ThisAccountDTO(
        @SerializedName("accountKey") val accountKey: String) : Serializable
