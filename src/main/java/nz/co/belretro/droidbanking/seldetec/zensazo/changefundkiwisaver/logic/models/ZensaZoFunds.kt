package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * An empty list makes the activity fetch funds instead of rebuilding.
 */
data class ZensaZoFunds(
        @c_2("funds") val funds: List<ZensaZoFund>
) : Serializable
