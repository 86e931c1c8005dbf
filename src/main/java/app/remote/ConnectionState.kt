package app.remote

/**
 * State of the two-way socket of a RemoteEventClient: DISCONNECTED until a subscribe starts it
 * (INIT), AUTHENTICATED once the server accepts the token, REAUTHENTICATING while a new token is
 * sent after expiry.
 */
internal enum class ConnectionState {
    DISCONNECTED,
    INIT,
    AUTHENTICATED,
    REAUTHENTICATING
}
