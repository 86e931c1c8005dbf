/*
 * Gson-mapped reward entry listing product types and a RewardRate for each RewardScheme.
 */
package nz.co.belretro.droidbanking.features.rewards.logic.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class RewardsInfoDTO(
        @SerializedName("productTypes") val productTypes: List<String>,
        @SerializedName("rates") val ratesInfo: Map<RewardScheme, RewardRate>
) : Serializable
