/*
 * Holds one category that Gson reads from the JSON keys id, title, description and _links. Each
 * field is nullable, so a missing key leaves it null.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ApplyNowCategory(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("_links")
    val links: ApplyNowCategoryLinks?
) : Serializable
