/*
 * Serializable Gson DTO carrying only a private term deposit type, which defaults to
 * standardTermDeposit when the constructor is called without it.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ProductDto(
  @SerializedName("termDepositType") private val termDepositType: String = "standardTermDeposit"
) : Serializable
