/*
 * Gson-mapped wrapper for the category list found under the JSON key categories.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CategoriesDTO(
    @SerializedName("categories")
    val categories: List<CategoryDTO>
) : Serializable
