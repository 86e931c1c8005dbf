package nz.co.belretro.droidbanking.apply.applynow.logic.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The request for an insurance quote (or a call back): who asks, as an individual or joint customer,
 * and for which product.
 */
@JsonClass(generateAdapter = true)
data class DigitalQuote(
    @Json(name = "customerNumber") val customerNumber: Int,
    @Json(name = "customerRelationshipType") val customerRelationshipType: CustomerRelationshipType,
    @Json(name = "product") val product: Product
) {
    enum class CustomerRelationshipType {
        INDIVIDUAL,
        JOINT
    }

    enum class Product {
        HOME_INSURANCE,
        MOTOR_INSURANCE,
        LANDLORD_INSURANCE,
        REQUEST_CALLBACK,
        UNKNOWN
    }
}
