package sdk.core

/**
 * Exception thrown when the SDK is used before it has been initialized.
 *
 * @param msg The detailed error message
 * @param kind The exception variant; the message is [msg] either way
 */
open class ConfigException(msg: String, kind: Int) : Exception(msg)
