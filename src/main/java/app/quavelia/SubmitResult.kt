package app.quavelia

/**
 * How a subview's submit ended: sent, refused by the server, or not sent for want of a network.
 */
sealed class SubmitResult {
    object Success : SubmitResult()
    object Failure : SubmitResult()
    object NoNetwork : SubmitResult()
}
