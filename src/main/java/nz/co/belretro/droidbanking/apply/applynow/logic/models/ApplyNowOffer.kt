/*
 * Describes one offer within a category, tied to it by categoryId, with a title, a description, a
 * target and links to its form. Gson reads every field as nullable.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ApplyNowOffer(
    @SerializedName("id")
    val id: String?,
    @SerializedName("categoryId")
    val categoryId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("target")
    val target: Target?,
    @SerializedName("_links")
    val links: ApplyNowOfferLinks?
) : Serializable {
    enum class Target {
        /**
         * Gson maps the JSON string _blank to this constant.
         */
        @SerializedName("_blank")
        BLANK
    }
}
