package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are nullable; links is Serializable too, as Java serialization requires for nested
 * values.
 */
data class ApplyNowCategory(
    @c_2("id")
    val id: String?,
    @c_2("title")
    val title: String?,
    @c_2("description")
    val description: String?,
    @c_2("_links")
    val links: ApplyNowCategoryLinks?
) : Serializable
