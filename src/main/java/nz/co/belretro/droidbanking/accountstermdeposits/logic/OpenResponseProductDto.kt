/*
 * Holds a single product code string mapped from the JSON code key.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OpenResponseProductDto(
    @SerializedName("code")
    val code: String
): Serializable
