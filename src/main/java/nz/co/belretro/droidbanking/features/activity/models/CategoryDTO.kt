/*
 * Gson-mapped category with a required key and label, plus a nullable parentKey that callers must
 * handle when it is absent.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CategoryDTO(
    @SerializedName("key")
    val key: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("parentKey")
    val parentKey: String?
) : Serializable
