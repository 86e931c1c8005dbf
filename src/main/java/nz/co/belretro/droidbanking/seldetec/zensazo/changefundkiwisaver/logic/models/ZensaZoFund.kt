/*
 * Holds one fund as Gson reads it from JSON. Each property is bound to the JSON key of the same
 * name, and the class is Serializable so it can be passed in a Bundle.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ZensaZoFund(
        @SerializedName("defaultFund") val defaultFund: Boolean,
        @SerializedName("title") val title: String,
        @SerializedName("fundCode") val fundCode: String,
        @SerializedName("description") val description: String
) : Serializable
