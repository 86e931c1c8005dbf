package nz.co.belretro.droidbanking.accountstermdeposits.logic

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * The only field is private and defaults to "standardTermDeposit", so a no-argument instance
 * carries that type.
 */
@StabilityInferred(parameters = 0)
data class ProductDto(
  @c_2("termDepositType") private val termDepositType: String = "standardTermDeposit"
) : Serializable
