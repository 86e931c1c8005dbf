/*
 * Gson model holding one link address, read from the "href" key.
 */
package nz.co.belretro.droidbanking.features.logon.registereddevices.models

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("href") private val href: String
)
