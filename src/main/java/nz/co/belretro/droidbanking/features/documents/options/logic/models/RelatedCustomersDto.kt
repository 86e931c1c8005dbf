/*
 * Groups related customers into individual, joint and nonPersonal lists. It is Serializable
 * because DocumentOptionsDto parcels it with writeSerializable, which requires every element to be
 * Serializable too.
 */
package nz.co.belretro.droidbanking.features.documents.options.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class RelatedCustomersDto(
    @SerializedName("individual")
    val individual: List<RelatedCustomerDto>,

    @SerializedName("joint")
    val joint: List<RelatedCustomerDto>,

    @SerializedName("nonPersonal")
    val nonPersonal: List<RelatedCustomerDto>
): Serializable
