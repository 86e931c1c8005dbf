package nz.co.belretro.droidbanking.domain.transactions

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so any subset of these keys may be absent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class OtherAccountDto(
    @Json(name = "accountNumber") val accountNumberFormatted: String? = null,
    @Json(name = "holder") val holder: OtherAccountHolderDto? = null,
    @Json(name = "details") val details: PCRDetailsDto? = null
) : Parcelable
