package app.events2

/**
 * Tells the screens listening on the event bus to finish. Posters pass a flag (true from a fraud
 * alert, false when restarting); the handlers finish either way.
 */
data class ActivityFinishEvent(val value: Boolean) : Event()
