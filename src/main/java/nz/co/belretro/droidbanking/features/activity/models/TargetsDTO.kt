package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Targets and tips are separate lists with no index pairing between them.
 */
data class TargetsDTO(
        @c_2("targets") val targets: List<TargetDetailsDTO>,
        @c_2("tips") val tips: List<TipDetailsDTO>) : Serializable
