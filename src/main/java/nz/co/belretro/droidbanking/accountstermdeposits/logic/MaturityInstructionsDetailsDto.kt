/*
 * Carries maturity instruction details mapped by Gson: a required method plus optional term, rate,
 * interest, principal-change list and payout-account sections, each null when its JSON key is
 * absent.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MaturityInstructionsDetailsDto(
    @SerializedName("method")
    val method: MaturityMethod,
    @SerializedName("termDetails")
    val termDetails: TermDetailsDto?,
    @SerializedName("interestRate")
    val interestRate: InterestRateDto?,
    @SerializedName("interestInstructions")
    val interestInstructions: InterestInstructionsDto?,
    @SerializedName("principalChangeInstructions")
    val principalChangeInstructions: List<PrincipalChangeInstructionsDto>?,
    @SerializedName("payoutAccount")
    val payoutAccount: PrincipalChangeAccountDetailsDto?
) : Serializable
