package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Property formUrlLink pairs with the annotation string "createFormMIB", not its own name.
 */
data class ApplyNowOfferLinks(
    @c_2(value = "createFormMIB")
    val formUrlLink: ApplyNowLink?
) : Serializable
