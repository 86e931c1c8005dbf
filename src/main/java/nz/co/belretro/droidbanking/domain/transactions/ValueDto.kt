/*
 * Pairs a required currency string with a required BigDecimal amount, keeping the amount's exact
 * decimal digits instead of a floating value.
 */
package nz.co.belretro.droidbanking.domain.transactions

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@Parcelize
@JsonClass(generateAdapter = true)
data class ValueDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "amount") val amount: BigDecimal,
) : Parcelable
