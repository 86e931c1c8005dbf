package nz.co.belretro.droidbanking.features.customerdetails.models

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable
import java.util.Locale
import com.google.gson.annotations.SerializedName

/**
 * Data Transfer Object (DTO) class [ContactDetailsDTO].
 *
 * Holds both the customer's phone numbers and email addresses as a serializable representation.
 * */
@StabilityInferred(parameters = 0)
data class ContactDetailsDTO(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("workEmail")
    var workEmail: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("workPhone")
    var workPhone: String? = null,
    @SerializedName("workPhoneExtension")
    var workPhoneExtension: String? = null
) : Serializable {
    /**
     * Uses a locale-neutral rule, so output is the same on every device.
     * Null fields stay null; phone fields are untouched.
     */
    fun lowercaseEmails() {
        email = email?.lowercase(Locale.ROOT)
        workEmail = workEmail?.lowercase(Locale.ROOT)
    }
}
