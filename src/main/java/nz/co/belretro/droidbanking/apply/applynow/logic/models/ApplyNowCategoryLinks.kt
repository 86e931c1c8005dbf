package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * images may be null as well as empty; ApplyNowLink is itself Serializable.
 */
data class ApplyNowCategoryLinks(
    @c_2("images")
    val images: List<ApplyNowLink>?
) : Serializable
