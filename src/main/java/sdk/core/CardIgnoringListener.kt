package sdk.core

/**
 * Default no-op listener for card dismissal events.
 *
 * @see CardConfiguration.onCardDismiss
 */
object CardIgnoringListener : Function1<CustomActionData, Unit> {
    /**
     * Handles card dismissal events by ignoring them.
     *
     * @param dismiss The dismissal action data (ignored)
     */
    override fun invoke(dismiss: CustomActionData) {
        // No-op: ignore all dismissal events
    }
}
