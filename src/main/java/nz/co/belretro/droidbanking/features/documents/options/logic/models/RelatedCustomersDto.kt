package nz.co.belretro.droidbanking.features.documents.options.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonName

/**
 * DocumentOptionsDto parcels this with writeSerializable, so every list and element must be
 * serializable.
 */
data class RelatedCustomersDto(
    @JsonName("individual")
    val individual: List<RelatedCustomerDto>,

    @JsonName("joint")
    val joint: List<RelatedCustomerDto>,

    @JsonName("nonPersonal")
    val nonPersonal: List<RelatedCustomerDto>
): Serializable
