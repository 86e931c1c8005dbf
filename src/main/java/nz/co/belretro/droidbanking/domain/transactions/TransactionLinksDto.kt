/*
 * Holds the paging links of a transaction list: a required self link plus optional previous, next,
 * first and last links that default to null when absent, and can be passed between Android
 * components as a Parcelable.
 */
package nz.co.belretro.droidbanking.domain.transactions

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@Parcelize
@JsonClass(generateAdapter = true)
data class TransactionLinksDto(
    @SerializedName("self") val self: LinkDto,
    @SerializedName("previous") val previous: LinkDto? = null,
    @SerializedName("next") val next: LinkDto? = null,
    @SerializedName("first") val first: LinkDto? = null,
    @SerializedName("last") val last: LinkDto? = null,
) : Parcelable
