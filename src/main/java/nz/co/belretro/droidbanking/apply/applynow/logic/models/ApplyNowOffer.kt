package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * target is nullable; Target holds only BLANK, paired with the annotation string "_blank".
 */
data class ApplyNowOffer(
    @c_2("id")
    val id: String?,
    @c_2("categoryId")
    val categoryId: String?,
    @c_2("title")
    val title: String?,
    @c_2("description")
    val description: String?,
    @c_2("target")
    val target: Target?,
    @c_2("_links")
    val links: ApplyNowOfferLinks?
) : Serializable {
    enum class Target {
        @c_2("_blank")
        BLANK
    }
}
