package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Serializable, so every field must stay serializable too.
 */
data class ZensaZoFund(
        @c_2("defaultFund") val defaultFund: Boolean,
        @c_2("title") val title: String,
        @c_2("fundCode") val fundCode: String,
        @c_2("description") val description: String
) : Serializable
