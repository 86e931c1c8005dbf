package nz.co.belretro.droidbanking.features.documents.options.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Serializable because RelatedCustomersDto, which holds it, is parcelled with writeSerializable.
 */
data class RelatedCustomerDto(
    @JsonName("customerNumber")
    val customerNumber: Int,
    @JsonName("name")
    val name: String
): Serializable
