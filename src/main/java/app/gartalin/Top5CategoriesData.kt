/*
 * Serializable wrapper holding one list of category DTOs.
 */
package app.gartalin

import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO
import java.io.Serializable

data class Top5CategoriesData(val top5Categories: List<CategoryDTO>) : Serializable
