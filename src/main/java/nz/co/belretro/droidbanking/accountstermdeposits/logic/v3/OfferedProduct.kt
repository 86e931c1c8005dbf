package nz.co.belretro.droidbanking.accountstermdeposits.logic.v3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OfferedProduct(
    @Json(name = "productCode") val productCode: String,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "effectiveDate") val effectiveDate: String,
    @Json(name = "interestPaymentFrequency") val interestInstructionsFrequency: InterestFrequencyOptions?,
    @Json(name = "interestPaymentMethod") val interestInstructionsMethod: InterestMethodOptions,
    @Json(name = "isFeatured") val isFeatured: Boolean,
)
