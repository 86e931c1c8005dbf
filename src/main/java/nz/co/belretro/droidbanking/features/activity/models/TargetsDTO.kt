/*
 * Pairs a list of target records with a list of tips from one JSON object.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TargetsDTO(
        @SerializedName("targets") val targets: List<TargetDetailsDTO>,
        @SerializedName("tips") val tips: List<TipDetailsDTO>) : Serializable
