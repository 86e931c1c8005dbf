package sdk.core

/**
 * Default no-op listener for card action events.
 *
 * @see CardConfiguration.onCardAction
 */
object CardActionIgnoringListener : Function1<CustomActionData, Unit> {
    /**
     * Handles card action events by ignoring them.
     *
     * @param customAction The action data (ignored)
     */
    override fun invoke(customAction: CustomActionData) {
        // No-op: ignore all card action events
    }
}
