/*
 * Holds a category key and label as var properties, changeable after parsing.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TransactionCategoryDetailDTO(
    @SerializedName("key") var key: String,
    @SerializedName("label") var label: String) : Serializable
