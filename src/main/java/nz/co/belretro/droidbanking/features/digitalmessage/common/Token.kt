/*
 * Gson model for a JSON object with a single string field named token.
 */
package nz.co.belretro.droidbanking.features.digitalmessage.common

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("token")
    val token: String
)
