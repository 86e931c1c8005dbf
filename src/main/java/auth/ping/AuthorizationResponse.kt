/*
 * Holds a tracking id, a claims path and an optional token subject.
 */
package auth.ping

data class AuthorizationResponse(
        val trackingId: String,
        val submitAuthClaimsPath: String,
        val idTokenSubject: String?
)
