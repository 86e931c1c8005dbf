package app.errors2

/** A request the server rejected as invalid; message is its description when it gave one. */
class ValidationException(message: String?) : Exception(message)
