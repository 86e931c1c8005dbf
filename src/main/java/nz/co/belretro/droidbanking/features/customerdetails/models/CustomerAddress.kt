package nz.co.belretro.droidbanking.features.customerdetails.models

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Data Transfer Object (DTO) class [CustomerAddress].
 *
 * This class is a serializable representation of a customer's address.
 * */
@StabilityInferred(parameters = 0)
data class CustomerAddress(
    @c_2("line1")
    var line1: String? = null,
    @c_2("line2")
    var line2: String? = null,
    @c_2("line3")
    var line3: String? = null,
    @c_2("line4")
    var line4: String? = null,
    @c_2("postCode")
    var postCode: String? = null,
    @c_2("country")
    var country: String? = null,
    @c_2("dpid")
    var dpid: String? = null
) : Serializable
