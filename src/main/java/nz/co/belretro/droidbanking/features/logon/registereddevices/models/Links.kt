/*
 * Gson model of the self and soft-token links; either may be null.
 */
package nz.co.belretro.droidbanking.features.logon.registereddevices.models

import com.google.gson.annotations.SerializedName

data class Links(
    @SerializedName("self") val self: Link?,
    @SerializedName("softtokens") val softtokens: Link?
)
