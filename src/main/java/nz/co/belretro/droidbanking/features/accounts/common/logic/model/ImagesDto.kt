/*
 * Gson-mapped image data holding two string images, two Boolean flags and a Double header offset,
 * all non-nullable and keyed by property name.
 */
package nz.co.belretro.droidbanking.features.accounts.common.logic.model

import com.google.gson.annotations.SerializedName

data class ImagesDto(
    @SerializedName("companyLogo")
    val companyLogo: Boolean,
    @SerializedName("headerOffsetPercentage")
    val headerOffsetPercentage: Double,
    @SerializedName("image")
    val image: String,
    @SerializedName("stock")
    val stock: Boolean,
    @SerializedName("thumbnail")
    val thumbnail: String
)
