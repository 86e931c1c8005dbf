package app.errors2

/** A request the server refused or failed (not found, unauthorised, server error); message is its description when it gave one. */
class NetworkException(message: String?) : Exception(message)
