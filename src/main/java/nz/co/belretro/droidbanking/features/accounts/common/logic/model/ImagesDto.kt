package nz.co.belretro.droidbanking.features.accounts.common.logic.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are non-nullable. headerOffsetPercentage is stored with no range check.
 */
data class ImagesDto(
    @c_2("companyLogo")
    val companyLogo: Boolean,
    @c_2("headerOffsetPercentage")
    val headerOffsetPercentage: Double,
    @c_2("image")
    val image: String,
    @c_2("stock")
    val stock: Boolean,
    @c_2("thumbnail")
    val thumbnail: String
)
