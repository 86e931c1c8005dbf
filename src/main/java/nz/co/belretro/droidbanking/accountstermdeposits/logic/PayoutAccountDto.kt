package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The account that interest or the matured deposit is paid to (also the funding account of
 * OriginationDto), named by its enterprise account id.
 */
data class PayoutAccountDto(
    @SerializedName("accountId")
    val accountId: String
) : Serializable
