package nz.co.belretro.droidbanking.features.rewards.logic.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Rates are keyed by RewardScheme; a scheme may have no entry.
 */
data class RewardsInfoDTO(
        @c_2("productTypes") val productTypes: List<String>,
        @c_2("rates") val ratesInfo: Map<RewardScheme, RewardRate>
) : Serializable
