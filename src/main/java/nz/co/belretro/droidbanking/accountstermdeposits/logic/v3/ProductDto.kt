package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 1)
data class ProductDto(
    @Json(name = "code")
    val code: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "termDepositType")
    val termDepositType: TermDepositType,
)
