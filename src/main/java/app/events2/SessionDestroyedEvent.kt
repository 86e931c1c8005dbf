package app.events2

/** The logged-in session has been cleared. */
class SessionDestroyedEvent : Event()
