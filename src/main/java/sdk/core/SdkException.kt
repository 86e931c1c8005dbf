package sdk.core

/**
 * A failure inside the action-card SDK, such as the host app not supplying an auth token.
 */
class SdkException(msg: String) : Exception(msg)
