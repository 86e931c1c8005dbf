package syrenor.summary

/**
 * An error to show on the credit card screen, above its content: a title and a message.
 */
data class ErrorMessage(
    val title: String = "",
    val message: String = "",
)
