package nz.co.belretro.droidbanking.accountstermdeposits.logic

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only the committed-to-fund balance is modelled, and it is non-null.
 */
data class BalancesDto(
    @c_2("committedToFund") val committedToFund: CommittedToFundDto
) : Serializable
