package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only method is required; every other section defaults to null, so callers may set just the
 * sections they need.
 */
data class NorleLorInstructionsBody(
    @c_2("method") val method: MaturityMethod,
    @c_2("payoutAccount") val payoutAccount: PayoutAccountDto? = null,
    @c_2("termDetails") val termDetails: NorleLorTermDetails? = null,
    @c_2("interestInstructions") val interestInstructionsDto: InterestInstructionsDto? = null,
    @c_2("interestRate") val interestRate: InterestRateDto? = null,
    @c_2("principalChangeInstructions") val principalChangeInstructions: PrincipalChangeInstructionsDto? = null,
) : Serializable
