/*
 * Exposes the link stored under the JSON key createFormMIB as formUrlLink.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ApplyNowOfferLinks(
    @SerializedName(value = "createFormMIB")
    val formUrlLink: ApplyNowLink?
) : Serializable
