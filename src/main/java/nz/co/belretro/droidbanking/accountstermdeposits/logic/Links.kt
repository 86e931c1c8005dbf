/*
 * Holds two optional Gson-mapped links for changing maturity instructions; each stays null when
 * its JSON key is absent.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Links(
    @SerializedName("updateMaturityInstructions")
    val updateMaturityInstructionsLink: Link?,
    @SerializedName("updateMaturityInstructionsAndAmountChangesAtMaturity")
    val updateMaturityInstructionsAndAmountChangesAtMaturityLink: Link?
) : Serializable
