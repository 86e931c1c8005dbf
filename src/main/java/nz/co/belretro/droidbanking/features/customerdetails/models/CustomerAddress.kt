package nz.co.belretro.droidbanking.features.customerdetails.models

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Data Transfer Object (DTO) class [CustomerAddress].
 *
 * This class is a serializable representation of a customer's address.
 * */
@StabilityInferred(parameters = 0)
data class CustomerAddress(
    @SerializedName("line1")
    var line1: String? = null,
    @SerializedName("line2")
    var line2: String? = null,
    @SerializedName("line3")
    var line3: String? = null,
    @SerializedName("line4")
    var line4: String? = null,
    @SerializedName("postCode")
    var postCode: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("dpid")
    var dpid: String? = null
) : Serializable
