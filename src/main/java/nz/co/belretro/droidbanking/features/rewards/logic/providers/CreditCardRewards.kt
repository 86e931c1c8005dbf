package nz.co.belretro.droidbanking.features.rewards.logic.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

data class CreditCardRewards(
        @c_2("rewards")
        private val rewards: List<RewardsInfoDTO>?
) : Serializable {

    /**
     * Never returns null: a missing rewards list yields a new empty list.
     */
    fun getRewards(): List<RewardsInfoDTO> = rewards ?: ArrayList()

}
