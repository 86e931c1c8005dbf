package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * templated is Boolean?, so null stays distinct from false.
 */
data class ApplyNowLink(
    @c_2("name")
    val name: String?,
    @c_2("href")
    val href: String?,
    @c_2("templated")
    val templated: Boolean?
) : Serializable
