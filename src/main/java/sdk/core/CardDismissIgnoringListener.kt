package sdk.core

/**
 * No-op listener for [CustomActionData] events.
 */
object CardDismissIgnoringListener : Function1<CustomActionData, Unit> {
    /**
     * Ignores the given event.
     *
     * @param dismiss The action data (ignored)
     */
    override fun invoke(dismiss: CustomActionData) {
        // No-op
    }
}
