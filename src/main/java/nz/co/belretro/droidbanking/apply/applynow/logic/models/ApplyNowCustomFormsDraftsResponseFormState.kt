/*
 * Holds a draft's progress, read from page and pageCount into currentPage and totalPage; either
 * may be null.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ApplyNowCustomFormsDraftsResponseFormState(
    @SerializedName("page")
    val currentPage: Int?,
    @SerializedName("pageCount")
    val totalPage: Int?
) : Serializable
