/*
 * Describes one link entry with a name, an href and a templated flag, each nullable; categories
 * use it for images and offers for their form link.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ApplyNowLink(
    @SerializedName("name")
    val name: String?,
    @SerializedName("href")
    val href: String?,
    @SerializedName("templated")
    val templated: Boolean?
) : Serializable
