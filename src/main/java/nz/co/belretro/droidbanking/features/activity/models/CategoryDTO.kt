package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * key and label are required, but parentKey may be null.
 */
data class CategoryDTO(
    @c_2("key")
    val key: String,
    @c_2("label")
    val label: String,
    @c_2("parentKey")
    val parentKey: String?
) : Serializable
