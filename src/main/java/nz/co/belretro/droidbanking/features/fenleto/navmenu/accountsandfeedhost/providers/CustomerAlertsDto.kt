package nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.providers

import com.google.gson.annotations.SerializedName as c_2

/**
 * Representation of the alerts response.
 */
data class CustomerAlertsDto(

    @c_2("alerts")
    val alerts: List<Any>
)
