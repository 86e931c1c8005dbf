package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class CardControl(
    @field:c_2("code") var code: String,
    @field:c_2("enabled") var enabled: Boolean
) : Serializable {
    companion object {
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
