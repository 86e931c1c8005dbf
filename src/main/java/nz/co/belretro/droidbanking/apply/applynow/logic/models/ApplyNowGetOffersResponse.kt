/*
 * Wraps the offers list in a response and declares it var, so callers can replace the list.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ApplyNowGetOffersResponse(
    @SerializedName("offers")
    var offers: List<ApplyNowOffer>?
) : Serializable
