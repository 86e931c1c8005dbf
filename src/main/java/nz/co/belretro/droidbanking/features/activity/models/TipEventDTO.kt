/*
 * Pairs a tip key, read from JSON key "key", with a TipAction value.
 */
package nz.co.belretro.droidbanking.features.activity.models

import com.google.gson.annotations.SerializedName

data class TipEventDTO(
    @SerializedName("key") val tipKey: String,
    @SerializedName("action") val action: TipAction
)
