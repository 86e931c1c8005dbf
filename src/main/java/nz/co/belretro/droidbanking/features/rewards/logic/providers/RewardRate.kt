/*
 * Gson-mapped reward rate details, with earn and bonus rates plus banner and bonus texts and a
 * link.
 */
package nz.co.belretro.droidbanking.features.rewards.logic.providers

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable string defaulting to null, so absent JSON keys stay null.
 */
data class RewardRate(
        @SerializedName("earnRate") val earnRate: String? = null,
        @SerializedName("bonusRate") val bonusRate: String? = null,
        @SerializedName("bonusMessage") val bonusMessage: String? = null,
        @SerializedName("bannerHeader") val bannerHeader: String? = null,
        @SerializedName("bannerMessage") val bannerMessage: String? = null,
        @SerializedName("bonusUrl") val bonusUrl: String? = null
) : Serializable
