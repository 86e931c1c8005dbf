package sdk.core

/**
 * @param msg The detailed error message
 * @param kind When 1, [msg] is the message as it is; otherwise the WebSockets note is appended
 */
class WebSocketException(msg: String?, kind: Int) : Exception(
    if (kind != 1) msg + "MELTEVEX Cannot initialize WebSockets Client.\n" else msg!!
)
