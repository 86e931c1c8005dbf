package nz.co.belretro.droidbanking.features.mobilenetguard.logic.providers.contracts

/**
 * Outcome of answering an approval request: accepted, no longer known (timed out), already
 * answered elsewhere, no connection, or any other failure.
 */
enum class MultiChannelAuthResponse {
    SUCCESS,
    NOT_FOUND,
    ALREADY_RESPONDED,
    NO_NETWORK,
    UNKNOWN_ERROR
}
