package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models

import qa.c_2
import java.io.Serializable

/**
 * Each default-built instance gets its own new empty list.
 */
data class CardControlsDTO(
    @field:c_2("controls")
    val cardControls: ArrayList<CardControl> = ArrayList()
) : Serializable
