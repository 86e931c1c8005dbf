package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps the category list. Each entry may name a parent through parentKey.
 */
data class CategoriesDTO(
    @c_2("categories")
    val categories: List<CategoryDTO>
) : Serializable
