package sdk.core

/**
 * Thrown when an SDK request is dropped before it is sent, such as when the host gives no JWT.
 */
class CancelledRequestException(msg: String) : Exception(msg)
