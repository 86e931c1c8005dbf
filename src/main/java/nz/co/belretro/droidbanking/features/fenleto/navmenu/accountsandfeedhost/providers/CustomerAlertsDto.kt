package nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.providers

import com.google.gson.annotations.SerializedName

/**
 * Representation of the alerts response.
 */
data class CustomerAlertsDto(

    @SerializedName("alerts")
    val alerts: List<Any>
)
