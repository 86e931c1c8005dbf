/*
 * Pairs a required StatusCode with a nullable Joda DateTime timestamp. It is parcelable and marked
 * for Moshi adapter generation.
 */
package nz.co.belretro.droidbanking.domain.transactions

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class StatusDto(
    @Json(name = "code") val code: StatusCode,
    @Json(name = "timestamp") val timestamp: DateTime?

) : Parcelable
