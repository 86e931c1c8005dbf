/*
 * Nests a CommittedToFundDto under the JSON key "committedToFund"; the field is non-null.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class BalancesDto(
    @SerializedName("committedToFund") val committedToFund: CommittedToFundDto
) : Serializable
