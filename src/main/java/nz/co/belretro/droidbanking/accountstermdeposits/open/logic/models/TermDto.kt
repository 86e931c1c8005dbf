/*
 * Term length given as an integer count, with its unit kept as a free-form string.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models

import com.google.gson.annotations.SerializedName

data class TermDto(
    @SerializedName("value")
    val value: Int,
    @SerializedName("unit")
    val unit: String,
)
