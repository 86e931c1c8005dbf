/*
 * Wraps the images list from a category's _links object, which is null when the key is absent.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ApplyNowCategoryLinks(
    @SerializedName("images")
    val images: List<ApplyNowLink>?
) : Serializable
