package sdk.core

/**
 * Exception thrown when the provided API host is invalid.
 *
 * @param msg Optional detailed error message describing the API host issue
 * @param e Exception from which the message is obtained
 */
class InvalidApiHostException : Exception {
    /**
     * A null cause message prints as "null", directly followed by the host hint.
     */
    constructor(e: Exception) : super(
        e.message + "Invalid Api Host, have you called setApiHost with a valid URL? "
    )

    constructor(msg: String?) : super(msg)
}
