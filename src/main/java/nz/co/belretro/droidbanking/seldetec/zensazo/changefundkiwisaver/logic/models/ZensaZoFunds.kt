/*
 * Wraps the list of funds that Gson reads from the JSON key "funds".
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ZensaZoFunds(
        @SerializedName("funds") val funds: List<ZensaZoFund>
) : Serializable
