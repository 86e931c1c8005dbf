package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
data class PrincipalChangeInstructionsDto(
    @Json(name = "amount")
    val amount: BigDecimal,
    @Json(name = "account")
    val account: AccountDto,
    @Json(name = "method")
    val method: PrincipalChangeMethod,
)
