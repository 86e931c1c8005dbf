/*
 * Serializable wrapper for the controls array, which defaults to an empty list when built without
 * arguments.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardControlsDTO(
    @field:SerializedName("controls")
    val cardControls: ArrayList<CardControl> = ArrayList()
) : Serializable
