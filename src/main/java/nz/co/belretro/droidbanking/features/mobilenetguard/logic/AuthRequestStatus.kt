package nz.co.belretro.droidbanking.features.mobilenetguard.logic

/**
 * State of a log-in (MFA) or card (3DS) approval request: waiting for the customer, approved or
 * declined.
 */
enum class AuthRequestStatus {
    REQUESTED,
    REQUEST_APPROVED,
    REQUEST_DENIED
}
