/*
 * Authentication outcome: a success flag plus optional registration details or error, each null
 * unless given.
 */
package auth.ping

import nz.co.belretro.droidbanking.login.ping.AuthenticationError

data class AuthenticationResponseWrapper(
    val success: Boolean,
    val registrationDetails: DeviceActivationRegistrationDetails? = null,
    val error: AuthenticationError? = null
)
