/*
 * One related customer as a number and name, Serializable so it can travel inside
 * RelatedCustomersDto.
 */
package nz.co.belretro.droidbanking.features.documents.options.logic.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class RelatedCustomerDto(
    @SerializedName("customerNumber")
    val customerNumber: Int,
    @SerializedName("name")
    val name: String
): Serializable
