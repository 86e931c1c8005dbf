/*
 * Optional email and mobile number, Serializable for Bundle or Intent extras.
 */
package auth.ping

import java.io.Serializable

data class DeviceActivationRegistrationDetails(
        val emailAddress: String?,
        val mobileNumber: String?
) : Serializable
