package errors

/**
 * The feed's theme could not be applied to its views, e.g. the payload has no feed theme.
 */
class ThemeException(message: String, cause: Throwable? = null) : Exception(message, cause)
