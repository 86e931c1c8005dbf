package nz.co.belretro.droidbanking.features.documents.options.logic.models

import java.io.Serializable
import json.JsonName

/**
 * Serializable because RelatedCustomersDto, which holds it, is parcelled with writeSerializable.
 */
internal data class RelatedCustomerDto(
    @JsonName("customerNumber")
    private val customerNumber: Int,
    @JsonName("name")
    private val name: String
): Serializable
