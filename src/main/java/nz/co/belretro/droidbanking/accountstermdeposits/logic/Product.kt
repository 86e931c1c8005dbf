/*
 * Serializable holder of a single product code, read and written by Gson under the key code.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Product(
  @SerializedName("code") val code: String
) : Serializable
