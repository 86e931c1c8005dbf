/*
 * Holds child and parent category details, each nullable so a missing JSON key yields null.
 */
package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class TransactionCategoryDTO(
        @SerializedName("child") val childCategory: TransactionCategoryDetailDTO?,
        @SerializedName("parent") val parentCategory: TransactionCategoryDetailDTO?) : Serializable
