package nz.co.belretro.droidbanking.payments.common.customerdata.services

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Response data listing the customers
 * @property customers a list of customers with their various data points (not all customers have all details)
 */
@JsonClass(generateAdapter = true)
@Parcelize
internal data class CustomerDataResponseDto(
    @Json(name = "customers") val customers: List<CustomerDto>,
) : Parcelable {
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class CustomerDto(
        @Json(name = "customerNumber") val customerNumber: String,
        @Json(name = "type") val type: String?,
        @Json(name = "taxDetails") val taxDetails: TaxDetailsDto? = null,
    ) : Parcelable {
        @JsonClass(generateAdapter = true)
        @Parcelize
        data class TaxDetailsDto(
            @Json(name = "irdNumber") val irdNumber: String? = null,
        ) : Parcelable {
            override fun toString(): String = "$irdNumber"
        }
    }
}
