package sdk.core

/**
 * No-op listener for [CustomActionData] events.
 */
object CardClickIgnoringListener : Function1<CustomActionData, Unit> {
    /**
     * Ignores the given event.
     *
     * @param customAction The action data (ignored)
     */
    override fun invoke(customAction: CustomActionData) {
        // No-op
    }
}
