/*
 * Maps the JSON "meta" object onto a TargetDetailsDTO held as targetData.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TipDataDTO(
    @SerializedName("meta")
    val targetData: TargetDetailsDTO
) : Serializable
