package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Each default-built instance gets its own new empty list.
 */
data class CardControlsDTO(
    @field:c_2("controls")
    val cardControls: ArrayList<CardControl> = ArrayList()
) : Serializable
