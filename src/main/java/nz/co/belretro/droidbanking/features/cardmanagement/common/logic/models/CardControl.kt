/*
 * Card control flag, a code plus an enabled switch, that Gson maps from JSON and that can be
 * passed as Serializable.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardControl(
    @field:SerializedName("code") var code: String,
    @field:SerializedName("enabled") var enabled: Boolean
) : Serializable {
    companion object {
        /**
         * Copies each element with copy(), so changing enabled on the result leaves the source
         * list untouched; an empty input gives an empty list.
         */
        @JvmStatic
        fun deepCopyArrayListOf(other: List<CardControl>): ArrayList<CardControl> {
            val copiedList = ArrayList<CardControl>()
            for (control in other) {
                copiedList.add(control.copy())
            }
            return copiedList
        }
    }
}
