package nz.co.belretro.droidbanking.features.activity.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Either or both categories may be null, so callers must null-check each one.
 */
data class TransactionCategoryDTO(
        @c_2("child") val childCategory: TransactionCategoryDetailDTO?,
        @c_2("parent") val parentCategory: TransactionCategoryDetailDTO?) : Serializable
