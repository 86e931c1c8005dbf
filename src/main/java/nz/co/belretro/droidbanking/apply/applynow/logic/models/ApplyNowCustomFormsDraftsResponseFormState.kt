package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Nothing ties currentPage to totalPage; either may be null on its own.
 */
data class ApplyNowCustomFormsDraftsResponseFormState(
    @c_2("page")
    val currentPage: Int?,
    @c_2("pageCount")
    val totalPage: Int?
) : Serializable
