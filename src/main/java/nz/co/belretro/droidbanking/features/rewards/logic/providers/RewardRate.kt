package nz.co.belretro.droidbanking.features.rewards.logic.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Rates are kept as strings, not numbers; every field is optional and defaults to null.
 */
data class RewardRate(
        @c_2("earnRate") val earnRate: String? = null,
        @c_2("bonusRate") val bonusRate: String? = null,
        @c_2("bonusMessage") val bonusMessage: String? = null,
        @c_2("bannerHeader") val bannerHeader: String? = null,
        @c_2("bannerMessage") val bannerMessage: String? = null,
        @c_2("bonusUrl") val bonusUrl: String? = null
) : Serializable
