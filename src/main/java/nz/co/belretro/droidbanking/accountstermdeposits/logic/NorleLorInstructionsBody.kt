/*
 * Groups a required MaturityMethod with five optional parts, each null by default: payout account,
 * term details, interest instructions, interest rate and principal change instructions. The field
 * interestInstructionsDto maps to the JSON key "interestInstructions".
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class NorleLorInstructionsBody(
    @SerializedName("method") val method: MaturityMethod,
    @SerializedName("payoutAccount") val payoutAccount: PayoutAccountDto? = null,
    @SerializedName("termDetails") val termDetails: NorleLorTermDetails? = null,
    @SerializedName("interestInstructions") val interestInstructionsDto: InterestInstructionsDto? = null,
    @SerializedName("interestRate") val interestRate: InterestRateDto? = null,
    @SerializedName("principalChangeInstructions") val principalChangeInstructions: PrincipalChangeInstructionsDto? = null,
) : Serializable
