/*
 * Top-level response whose categories key holds the list of ApplyNowCategory entries, which may be
 * null.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ApplyNowGetCategoriesResponse(
    @SerializedName("categories")
    val categories: List<ApplyNowCategory>?
) : Serializable
