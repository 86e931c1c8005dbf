/*
 * Gson-mapped list of reward entries for a credit card.
 */
package nz.co.belretro.droidbanking.features.rewards.logic.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CreditCardRewards(
        @SerializedName("rewards")
        private val rewards: List<RewardsInfoDTO>?
) : Serializable {

    /**
     * A missing or null "rewards" field yields an empty list.
     */
    fun getRewards(): List<RewardsInfoDTO> = rewards ?: ArrayList()

}
