package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * The property name targetData differs from the "meta" key in its annotation.
 */
data class TipDataDTO(
    @c_2("meta")
    val targetData: TargetDetailsDTO
) : Serializable
