package app.events2

/**
 * Tells the screens listening on the event bus to finish. Posters pass a flag (true from a fraud
 * alert, false when restarting); the handlers finish either way.
 */
data class ActivityFinishEvent(val value: Boolean) : Event() {
    /** The flag as the logged-in screens read it: true ends the session with the timeout message. */
    val isTimeout: Boolean
        get() = value
}
