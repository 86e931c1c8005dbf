package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * offers is a var, unlike the other models, so it can be replaced later.
 */
data class ApplyNowGetOffersResponse(
    @c_2("offers")
    var offers: List<ApplyNowOffer>?
) : Serializable
