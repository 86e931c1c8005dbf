package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * The fields are var, so mutating one changes hashCode and breaks lookups in hash-based
 * collections.
 */
data class TransactionCategoryDetailDTO(
    @c_2("key") var key: String,
    @c_2("label") var label: String) : Serializable
